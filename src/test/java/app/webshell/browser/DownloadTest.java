/*
 * Serves a 400,000-byte file from a local HTTP server that stalls each transfer halfway until the
 * gate latch opens, then drives the browser's download flow against it under Robolectric. setUp
 * wires the FileDownloader service binder, external storage and all-files access before launching
 * the activity. check() feeds a chosen network type into DownloadCheckRunnable and returns the
 * dialog it raised. The stall lets the pause test act while a transfer is still open. waitFor
 * polls with real sleeps as well as looper idling because download progress arrives from other
 * threads.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import altador.fajajaedeai.bbefhhbhejj.webview.JsBridge;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import app.sdk.common.download.DownloadDao;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static final byte[] DATA = new byte[400_000];
    /**
     * Counted down once, by the pause test or by tearDown; every response that reaches its second
     * half waits on it.
     */
    final CountDownLatch gate = new CountDownLatch(1);
    HttpServer server;
    BrowserActivity activity;
    String url;

    @Before
    public void setUp() throws Exception {
        // A nonzero last byte makes a file of the right length whose tail was never written fail
        // the final content comparison.
        DATA[DATA.length - 1] = 42;
        // Port 0 takes a free ephemeral port, read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range"); // a trial asks for bytes=0-0, a resume for the rest
            int start = 0, end = DATA.length - 1;
            if (range != null) {
                // Everything but digits and dashes is dropped: "bytes=0-0" gives start 0 and end
                // 0; "bytes=200000-" gives "200000-", whose trailing empty field split drops, so r
                // has one element and end stays 399999.
                String[] r = range.replaceAll("[^\\d-]", "").split("-");
                start = Integer.parseInt(r[0]);
                end = r.length > 1 ? Integer.parseInt(r[1]) : end;
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + DATA.length);
            }
            // The length is the inclusive range size: the whole file gives 400000, the trial range
            // 0-0 gives 1.
            ex.sendResponseHeaders(range != null ? 206 : 200, end + 1 - start);
            try {
                // half is where the stall happens, clamped into the requested range. Whole file:
                // min(400000, max(0, 200000)) = 200000, so 200000 bytes go out, then it waits.
                // Trial 0-0: min(1, 200000) = 1, one byte and no wait since 1 > 0. Resume from
                // 200000: half = 200000, nothing before the wait, the rest once the gate is open.
                int half = Math.min(end + 1, Math.max(start, DATA.length / 2));
                ex.getResponseBody().write(DATA, start, half - start);
                if (half <= end) {
                    gate.await(60, TimeUnit.SECONDS); // the second half once the test opens the gate
                    ex.getResponseBody().write(DATA, half, end + 1 - half);
                }
            } catch (Exception e) {
            }
            ex.close();
        });
        // The default executor runs all exchanges on one thread, so a handler blocked on the gate
        // would hold back the trial and resume requests; a cached pool serves them in parallel.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no service itself: build the manifest's FileDownloader service, hand its binder to bindService
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent()));
        // all-files access granted (checkPermission)
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000); // room for the file
        // The uid is mapped to the app's package so the app-op mode set next is found for that uid
        // and package pair.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Launched last, so the activity starts with the service, storage and permission already
        // in place.
        activity = StartApp.launch(null);
    }

    @After
    public void tearDown() {
        // Opening the gate releases any handler still stalled halfway; stop(0) closes the server
        // without waiting for open exchanges.
        gate.countDown();
        server.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms real sleep plus 10 ms of looper time, about ten seconds;
        // the assert fails the test if done never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            StartApp.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    MessageDialog check(int networkType) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        // Run directly rather than posted, so the dialog it raises is already the latest one when
        // it returns.
        new DownloadCheckRunnable(activity, activity, url).run();
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedLinkDownloadsWithProgressPauseAndResume() throws Exception {
        MessageDialog dialog = check(ConnectivityManager.TYPE_WIFI);
        assertEquals("Download " + url + "?", dialog.messageView.getText().toString()); // getLocalName: the whole URL
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        // The server holds the transfer at 200000 bytes, so progress shows while the connection is
        // still open.
        waitFor(() -> activity.downloadInfoLabel.getText().toString().startsWith(url + " ")); // progress
        // The downloads directory joined with the whole URL, so the slashes in it become nested
        // path components.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url);
        // Pause comes before opening the gate, so the stalled connection finishes only after the
        // task was asked to pause.
        activity.pauseButton.performClick();
        gate.countDown();
        // FileDownloader looks the task up by URL and target path, so both must match what the
        // activity used.
        waitFor(() -> FileDownloader.getImpl().getStatus(url, file.getPath()) == FileDownloadStatus.paused);
        waitFor(() -> {
            // The label shows exactly the file path once the download is complete.
            boolean done = file.getPath().equals(activity.downloadInfoLabel.getText().toString());
            if (!done && activity.downloadButton.isEnabled()) {
                activity.downloadButton.performClick(); // resume, again if it came before the paused connection had ended
            }
            return done;
        });
        // The full length and the 42 at the very end show the resumed half was appended after the
        // first.
        assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadView.getVisibility());
    }

    @Test
    public void mobileDataWarnsRefusalsCloseAndDownloadsOffToasts() throws Exception {
        MessageDialog dialog = check(ConnectivityManager.TYPE_MOBILE);
        assertEquals(activity.getString(R.string.non_wifi_download_message), dialog.messageView.getText().toString());
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        // Refusing either dialog closes it, and the download panel stays hidden; only the mobile
        // warning's positive button below opens it.
        dialog = check(ConnectivityManager.TYPE_WIFI);
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.downloadView.getVisibility());
        check(ConnectivityManager.TYPE_MOBILE).positiveButton.performClick();
        assertEquals(View.VISIBLE, activity.downloadView.getVisibility());

        // With downloads switched off, a download started through the engine's callback ends in
        // the toast checked next.
        ConfigFlags.replaceflag_IS_ALLOW_DOWNLOAD = false;
        // Calls the listener the activity set on its inner WebView, as the engine does for a
        // download link.
        shadowOf(StartApp.innerWebView(activity.webView)).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        waitFor(() -> activity.getString(R.string.ieadbfccehs).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blobLinkRunsPageScriptAndBridgeWritesTheFile() throws Exception {
        WebView web = StartApp.innerWebView(activity.webView);
        // The activity answers a blob: link by asking the page to load a URL that contains it,
        // then shows a toast.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:" + url, "", "", "", 0);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("blob:" + url));
        assertEquals(activity.getString(R.string.baicdeeceip), ShadowToast.getTextOfLatestToast());

        ((JsBridge) shadowOf(web).getJavascriptInterface("")).down("data:;base64,AAEC", "../a.bin");
        // The bridge is given a data URI and a name with a parent step; the file still lands
        // directly in the downloads directory as a.bin.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.bin");
        assertArrayEquals(new byte[] {0, 1, 2}, Files.readAllBytes(file.toPath()));
        // The toast names the absolute path the bytes were written to.
        assertEquals("Saved to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadRecordsStopAtTheBlankDatabaseName() {
        // DownloadDatabaseHelper's name is "": getDatabasePath("") throws before any SQL runs
        assertThrows(StringIndexOutOfBoundsException.class, () -> new DownloadDao(activity));
    }
}
