/*
 * Handles a choice from the image long-press dialog by reading the image address from the web view
 * hit result and saving it.
 */
package app.browser.core.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final WebImageLongClickListener listener;
    final WebView.HitTestResult hitTestResult;

    SaveImageClickListener(WebImageLongClickListener listener, WebView.HitTestResult hitTestResult) {
        this.listener = listener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String imgUrl = this.hitTestResult.getExtra();
        // Only items 0 to 2 start a save, and the index is passed on to choose the save option.
        if (which < 3) {
            ImageShareHelper.saveBitmap(this.listener.activity, imgUrl, which);
        }
        // Runs for every choice, so the dialog closes whether or not a save started.
        dialog.cancel();
    }
}
