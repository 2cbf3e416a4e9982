package app.browser.core.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final WebImageLongClickListener this$0;
    final WebView.HitTestResult val$hitTestResult;

    SaveImageClickListener(WebImageLongClickListener listener, WebView.HitTestResult hitTestResult) {
        this.this$0 = listener;
        this.val$hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String imgUrl = this.val$hitTestResult.getExtra();
        if (which < 3) {
            ImageShareHelper.saveBitmap(this.this$0.activity, imgUrl, which);
        }
        dialog.cancel();
    }
}
