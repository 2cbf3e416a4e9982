/*
 * Methods callable from page JavaScript: one sets MainApplication.debugEnabled from a source
 * string, one saves base64 data as a file through BrowserController.base64ToFile, and one delivers
 * an image string to the controller's pending callback.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.browser.MainApplication;
import app.webshell.browser.Base64Util;

import android.webkit.JavascriptInterface;

import java.io.File;

public class JsBridge {
    final BrowserController controller;

    public JsBridge(BrowserController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void getSource(String source) {
        String sSourceRelease = Base64Util.decodeString("");
        // Only the two recognised values change the flag: the first sets it to true, the second to
        // false, and any other value leaves it unchanged.
        if (sSourceRelease.equals(source) || Base64Util.decodeString("").equals(source)) {
            MainApplication.debugEnabled = sSourceRelease.equals(source);
        }
    }

    @JavascriptInterface
    public void down(String value, String filename) {
        // getName keeps only the last path segment, so "a/../b.png" becomes "b.png"; names that
        // are empty, "." or ".." are dropped, while a null filename is passed on as null.
        String name = filename == null ? null : new File(filename).getName();
        if (name != null && (name.isEmpty() || ".".equals(name) || "..".equals(name))) {
            return;
        }
        BrowserController.base64ToFile(controller.context, value, name);
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (controller.callback != null) {
            // Clearing the callback after one use means each pending request receives at most one
            // image.
            controller.callback.call(img);
            controller.callback = null;
        }
    }
}
