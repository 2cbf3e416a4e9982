/*
 * Dialog button listener that cancels the JavaScript dialog's pending JsResult, so the page
 * receives a cancel answer; a null result is ignored.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelDialogListener implements DialogInterface.OnClickListener {
    final ChromeClientImpl chromeClient;
    final JsResult result;

    JsCancelDialogListener(ChromeClientImpl chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
