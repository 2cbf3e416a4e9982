/*
 * Robolectric tests that play the browser engine's part against BrowserActivity. Each test calls
 * start() first, then calls the callbacks of the WebViewClient or WebChromeClient that the
 * activity set on the inner WebView, passing requests, results and views made up in the test. The
 * checks then read what the activity did with them: its progress bar, address text, dialogs,
 * window decor, orientation and clipboard. StartApp.idle is called before any check on work that
 * the activity finishes after the callback returns. The fields are filled only by start(), so
 * every test needs it before using them.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    BrowserActivity a;
    WebView w;
    WebChromeClient chrome;

    /**
     * The clients come from the shadow of w, the android.webkit.WebView reached through a.webView,
     * so these are the ones the activity registered on that inner view.
     */
    private void start() {
        a = StartApp.launch(null);
        w = StartApp.innerWebView(a.webView);
        chrome = shadowOf(w).getWebChromeClient();
    }

    /**
     * Every method of the proxy returns the parsed Uri, so the code under test may call only
     * getUrl on it; any other method would get a value of the wrong type.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, x) -> Uri.parse(url));
    }

    /**
     * Both times and x are 0, so only the action and y matter; the event goes to the outer
     * a.webView, where the swipe is handled.
     */
    private void touch(int action, float y) {
        a.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
    }

    /**
     * Casts to the androidx AlertDialog, so every dialog these tests read must be one; it returns
     * the newest dialog, which is why each read comes right after the call that opened that
     * dialog.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageLoadDrivesProgressBarAndAddressBar() {
        start();
        ProgressBar bar = a.findViewById(R.id.progressBar1);
        WebViewClient client = shadowOf(w).getWebViewClient();
        // false means the WebView loads the URL itself rather than the client taking the
        // navigation over.
        assertFalse(client.shouldOverrideUrlLoading(w, request("https://127.0.0.1/a")));
        StartApp.idle(400);
        // 10 shows up with no onProgressChanged call, so the activity sets this starting value
        // itself for the new load.
        assertEquals(10, bar.getProgress());
        chrome.onProgressChanged(w, 60);
        assertEquals(60, bar.getProgress());
        chrome.onReceivedTitle(w, "Page A");
        assertEquals("Page A", "" + a.searchText.getText());
        client.onPageFinished(w, "https://127.0.0.1/a");
        assertEquals(View.GONE, bar.getVisibility());
        boolean[] cancelled = {false};
        // The SslError argument is null, so this passes only while the client cancels without
        // reading the error.
        client.onReceivedSslError(w, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void jsAlertAndConfirmAnswerThePage() {
        start();
        List<JsResult> confirmed = new ArrayList<>();
        // The expected list shows that a confirmed result reaches the receiver and a cancelled one
        // does not; the cancel is seen through the shadow instead.
        JsResult alert = new JsResult(confirmed::add), yes = new JsResult(confirmed::add), no = new JsResult(confirmed::add);
        // true tells the WebView that the app shows the alert itself.
        assertTrue(chrome.onJsAlert(w, "u", "hello", alert));
        assertEquals("hello", "" + ((TextView) dialog().findViewById(android.R.id.message)).getText());
        chrome.onJsConfirm(w, "u", "sure?", yes);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        chrome.onJsConfirm(w, "u", "sure?", no);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartApp.idle(0);
        // The alert counts as confirmed, ahead of yes, although none of its buttons is pressed
        // here.
        assertEquals(List.of(alert, yes), confirmed);
        assertTrue(shadowOf(no).wasCancelled());
    }

    @Test
    public void fullScreenVideoWithHintAndBackKey() {
        start();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        int children = decor.getChildCount();
        View video = new View(a);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(children + 2, decor.getChildCount()); // the video and the rotate hint
        assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(0, a.getRequestedOrientation()); // landscape
        StartApp.idle(6000);
        // One child fewer after the wait: the rotate hint is gone and the video stays.
        assertEquals(children + 1, decor.getChildCount());
        // The back key on its own leaves full screen; MainApplication.isVideoFullScreen is static,
        // so it is shared beyond this activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(MainApplication.isVideoFullScreen);
        assertEquals(1, a.getRequestedOrientation()); // portrait
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
        // hidden is checked only after onHideCustomView, which must run the page's callback and
        // take the video off screen.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertFalse(video.isShown());
    }

    @Test
    public void fileChooserHandsTheChosenFileToThePage() {
        start();
        List<Uri[]> got = new ArrayList<>();
        Uri file = Uri.parse("content://media/1");
        // got keeps one entry per chooser, in call order; the params are null, so the chooser must
        // work without them.
        chrome.onShowFileChooser(w, got::add, null);
        // Item 1 starts an activity for a result; an OK result (-1 is Activity.RESULT_OK) that
        // carries a Uri hands the page exactly that Uri.
        dialog().getListView().performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().setData(file));
        chrome.onShowFileChooser(w, got::add, null);
        // An OK result with no data still gives the page one Uri, whose authority is the app's
        // package name, so this choice supplies a Uri of its own.
        dialog().getListView().performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, null);
        chrome.onShowFileChooser(w, got::add, null);
        // Closing the dialog without a choice still answers the page, with null.
        dialog().cancel();
        StartApp.idle(0);
        assertEquals(3, got.size());
        assertArrayEquals(new Uri[]{file}, got.get(0));
        assertEquals("app.webshell.browser", got.get(1)[0].getAuthority());
        assertNull(got.get(2));
    }

    @Test
    public void copyProtectionStopsAtTheHiddenNames() {
        // Copying is forbidden before launch, and the clipboard gets a known text so that any
        // clearing would show as a change.
        ConfigFlags.replaceflag_IS_CAN_COPY = false;
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clip.setPrimaryClip(ClipData.newPlainText("", "secret"));
        start();
        ShadowEnvironment.addExternalDir("sdcard");
        // WebImageLongClickListener replaced CopyLongClickListener: the page gets the long press
        assertFalse(shadowOf(w).getOnLongClickListener().onLongClick(w));
        // clearClipboard asks for the clipboard by a hidden name
        StartApp.idle(4500);
        assertEquals("secret", "" + clip.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void swipeDownShowsPanelThatReloadsAndSearches() {
        start();
        // h is 48 dp in pixels. At density 1 it is 48, the move goes to 49, and the page still
        // ends at 48, so its shift stops at h rather than following the finger.
        float h = 48 * a.getResources().getDisplayMetrics().density;
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, h + 1);
        StartApp.idle(400);
        ViewGroup area = (ViewGroup) a.webView.getParent();
        ViewGroup panel = (ViewGroup) area.getChildAt(area.getChildCount() - 1);
        assertEquals(0f, panel.getTranslationY(), 0);
        assertEquals(1f, panel.getAlpha(), 0);
        assertEquals(h, a.webView.getTranslationY(), 0);
        panel.getChildAt(0).performClick();
        assertEquals(1, shadowOf(w).getReloadInvocations());
        panel.getChildAt(1).performClick();
        // Button 0 reloaded the page once; button 1 puts the page's URL into the address text.
        assertEquals(w.getUrl(), "" + a.searchText.getText());
        // A move back past the start, with no new ACTION_DOWN, hides the panel again at -h.
        touch(MotionEvent.ACTION_MOVE, -h - 1);
        StartApp.idle(400);
        assertEquals(-h, panel.getTranslationY(), 0);
    }
}
