/*
 * Handles page events from the web view for BrowserController. Progress goes to the shared
 * progress bar and titles go to the page. JavaScript alert and confirm calls become dialogs, and
 * full-screen video is hosted on the activity's decor view. onShowCustomView and onHideCustomView
 * work as a pair: the first stores the view and its callback and adds a hint view, and the second
 * removes both and clears them, so a second hide does nothing. The file chooser requests a
 * permission and then hands its callback to the page, which delivers the chosen files later.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.browser.core.util.PermissionUtils;
import app.webshell.browser.Base64Util;
import app.webshell.browser.ConfigFlags;
import app.webshell.browser.MainApplication;
import app.webshell.browser.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ChromeClientImpl extends WebChromeClient {
    final BrowserController controller;
    TextView hintView;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    ChromeClientImpl(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides. Any lower value shows it again, so a new load brings the bar back.
        controller.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        controller.progressBar.setProgress(newProgress);
        controller.mCurProgress = newProgress;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        controller.webViewPage.onReceivedTitle(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The button only gets an empty listener. The JavaScript result is confirmed right after
        // show(), so the page keeps running while the dialog is still on screen.
        new AlertDialog.Builder(controller.context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new EmptyDialogClickListener(this))
                .show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The dialog cannot be cancelled, so only one of the two buttons settles the result. Each
        // button's listener receives result so it can confirm or cancel it. Returning true tells
        // the web view that this client owns the dialog.
        new AlertDialog.Builder(controller.context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new JsConfirmDialogListener(this, result))
                .setNegativeButton(R.string.cancel, new JsCancelDialogListener(this, result))
                .show();
        return true;
    }

    // full screen video
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The cast relies on controller.context being an Activity; BrowserController's constructor
        // takes an Activity for it.
        Activity activity = (Activity) controller.context;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        customView = view;
        customViewCallback = callback;
        // The video view fills the whole decor view, above the page content.
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.webViewPage.showFullScreen(true);
        MainApplication.isVideoFullScreen = true;
        // Video is forced into landscape. onHideCustomView later restores the orientation chosen
        // by ConfigFlags.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // No text is set on the hint here. Tapping it goes to FullscreenExitListener, and
        // FullscreenHintTimer runs for 5000 ms with ticks every 1000 ms.
        hintView = new TextView(activity);
        hintView.setTextColor(Color.WHITE);
        // 0x80000000 is black at alpha 128 of 255, so the hint is half see-through.
        hintView.setBackgroundColor(0x80000000);
        hintView.setPadding(20, 10, 20, 10);
        hintView.setOnClickListener(new FullscreenExitListener(this));
        // The hint is added after the video view, so it sits on top of it, centred at the top of
        // the window.
        decorView.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        new FullscreenHintTimer(this, 5000, 1000).start();
    }

    @Override
    public void onHideCustomView() {
        // Returns early when no custom view is shown, such as a hide without a show or a repeated
        // hide.
        if (customView == null) {
            return;
        }
        Activity activity = (Activity) controller.context;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // hintView can already be null, so it is checked before removal.
        if (hintView != null) {
            decorView.removeView(hintView);
            hintView = null;
        }
        decorView.removeView(customView);
        customView = null;
        // Tells the web view the custom view is gone. The callback is then dropped so it is never
        // called twice.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        controller.webViewPage.showFullScreen(false);
        MainApplication.isVideoFullScreen = false;
        // A true replaceflag_IS_VERTICAL gives portrait; otherwise the app stays in landscape.
        activity.setRequestedOrientation(ConfigFlags.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // the chooser offers the camera
        PermissionUtils.requestPermissions(controller.context, new ToastOnFailureCallback(this), Base64Util.decodeString(""));
        // The permission request is not awaited; the chooser opens at once. The page keeps the
        // callback and must answer it when the chooser returns. Returning true tells the web view
        // this client handles the request.
        controller.webViewPage.filePathCallback = filePathCallback;
        controller.webViewPage.openImageChooserActivity();
        return true;
    }
}
