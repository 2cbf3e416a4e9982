/*
 * Wires a SwipeBackWebView to its page. The constructor installs ChromeClientImpl and JsBridge on
 * the view, and gives both of them this controller so they can reach its progress bar, context and
 * page. ChromeClientImpl writes load progress into progressBar and mCurProgress. refreshProgress
 * starts a short animation from 0 to 10, and its updates go through ProgressAnimatorListener.
 * base64ToFile is a static helper: it stores base64 data as a file in the app's downloads folder
 * and reports the outcome in a toast.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.browser.core.util.ToastUtils;
import app.webshell.browser.Base64Util;
import app.webshell.browser.BrowserActivity;
import app.webshell.browser.R;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;

public class BrowserController {
    final Context context;
    final BrowserActivity webViewPage;
    final ProgressBar progressBar;
    final SwipeBackWebView mWebView;
    /**
     * The last progress value from ChromeClientImpl.onProgressChanged, from 0 to 100.
     */
    int mCurProgress;
    Callback callback;

    public BrowserController(BrowserActivity webViewPage, SwipeBackWebView webView, ProgressBar progressBar, Activity context) {
        this.webViewPage = webViewPage;
        this.mWebView = webView;
        this.progressBar = progressBar;
        this.context = context;
        // The fields are assigned before the clients are built, because both clients keep this
        // controller and read its fields.
        mWebView.setWebChromeClient(new ChromeClientImpl(this));
        mWebView.addJavascriptInterface(new JsBridge(this), Base64Util.decodeString(""));
    }

    // a new page starts: the bar comes back and sets off from the start
    void refreshProgress() {
        progressBar.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 10);
        animator.setDuration(300);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    // base64Value is a data: URL or plain base64
    public static void base64ToFile(Context context, String base64Value, String fileName) {
        // For "data:image/png;base64,AAAA", indexOf(',') finds the comma and data becomes "AAAA".
        // With no comma, indexOf returns -1, so substring(0) keeps the whole string.
        String data = base64Value.substring(base64Value.indexOf(',') + 1);
        if (fileName == null) {
            // A null name falls back to the current time in milliseconds. Two saves in the same
            // millisecond therefore write to the same file.
            fileName = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // try-with-resources closes the stream on every path. Any failure, including bad base64
        // rejected by Base64.decode, is shown as a toast of the exception message and is not
        // thrown to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
            ToastUtils.showToast(context, context.getString(R.string.save_dialog_message, file.getAbsolutePath()));
        } catch (Exception e) {
            ToastUtils.showToast(context, e.getMessage());
        }
    }
}
