/*
 * Robolectric tests of long presses in the browser's web view. An image hit brings up a four-item
 * menu whose save item writes the image into MediaStore, other hits are left to the page, and the
 * save-picture flag and the storage permission gate the menu. start launches the activity,
 * registers external storage and takes the engine view from the webview1 frame. A local HTTP
 * server on a free port serves the PNG constant for the remote-image case.
 */
package app.browser.core.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.TextView;

import app.webshell.browser.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {
    /**
     * Used both as a data:image/png;base64 URL and, after Base64 decoding, as the server's
     * response body.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    HttpServer server;
    WebView w;

    /**
     * Stops the server at once and removes the uncaught-exception handler that one test installs,
     * so neither carries over into later tests.
     */
    @After
    public void stop() {
        if (server != null) server.stop(0);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private void start() {
        BrowserActivity a = StartApp.launch(null);
        ShadowEnvironment.addExternalDir("sdcard");
        // The engine's view is the frame's first child, and its shadow holds the long-click
        // listener and the hit-test result.
        w = (WebView) ((ViewGroup) a.findViewById(R.id.webview1)).getChildAt(0);
    }


    // as the engine's long press does
    private boolean longPress(int type, String url) {
        // Sets what the hit test reports, then calls the registered long-click listener directly;
        // the return value says whether the press was consumed.
        shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        return shadowOf(w).getOnLongClickListener().onLongClick(w);
    }

    /**
     * Clicks an item of the newest alert dialog by its index.
     */
    private void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void longPressOnImageOffersMenuAndSavesToGallery() throws Exception {
        start();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(w.getContext().getContentResolver());
        // The test expects the save to write to the Images URI with id 1, and it collects those
        // bytes in saved.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        String url = "data:image/png;base64," + PNG;
        assertTrue(longPress(HitTestResult.IMAGE_TYPE, url));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(menu).getItems().length);
        // Item 3 only closes the menu; item 1 is the save.
        pick(3);
        assertFalse(menu.isShowing());
        longPress(HitTestResult.IMAGE_TYPE, url);
        pick(1);
        // Waits for the toast that follows the save, up to 250 rounds of a 20 ms sleep plus 100 ms
        // of idle.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            StartApp.idle(100);
        }
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Byte 1 must be 'P', as in the PNG signature, so the decoded image was stored rather than
        // the URL text.
        assertEquals('P', saved.toByteArray()[1]);
    }

    @Test
    public void longPressBesideImagesIsLeftToThePage() {
        start();
        // A link hit is not an image, so the listener returns false and no dialog appears.
        assertFalse(longPress(HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1/page"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchOffPermissionAndHttpImage() throws Exception {
        // An array, so the server's handler lambda can count requests.
        int[] hits = {0};
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits[0]++;
            // A length of 0 makes the server send a chunked body of any length.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(android.util.Base64.decode(PNG, 0));
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        start();
        // With picture saving off, an image-link long press is still consumed but shows no dialog.
        ConfigFlags.replaceflag_IS_SAVEPIC = false;
        assertTrue(longPress(HitTestResult.SRC_IMAGE_ANCHOR_TYPE, url));
        assertNull(ShadowDialog.getLatestDialog());
        // SaveImageTask's hidden marker sends http URLs to the base64 branch: split(",")[1] fails
        ConfigFlags.replaceflag_IS_SAVEPIC = true;
        Throwable[] failure = {null};
        // The failure happens on a worker thread, so this default handler catches it instead of
        // the test thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failure[0] = e);
        longPress(HitTestResult.IMAGE_TYPE, url);
        pick(0);
        for (int i = 0; i < 250 && failure[0] == null; i++) Thread.sleep(20);
        assertTrue(failure[0] instanceof ArrayIndexOutOfBoundsException);
        // The server was never contacted.
        assertEquals(0, hits[0]);
        // without storage permission checkPermission's dialog comes instead of the menu
        Context c = w.getContext();
        // MODE_IGNORED on the all-files-access op makes checkPermission find no storage
        // permission.
        c.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), c.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(longPress(HitTestResult.IMAGE_TYPE, url));
        assertEquals(c.getString(R.string.dajcdefaeak),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
