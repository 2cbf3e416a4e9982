/*
 * Result callback that shows a decoded message as a toast in the controller's context only when
 * the result is false.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.browser.core.util.ResultCallback;
import app.browser.core.util.ToastUtils;
import app.webshell.browser.Base64Util;

class ToastOnFailureCallback implements ResultCallback {
    final ChromeClientImpl chromeClient;

    ToastOnFailureCallback(ChromeClientImpl chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object o) {
        // The argument must be a non-null Boolean, or this cast or unboxing throws.
        boolean flag = (boolean) o;
        if (!flag) {
            ToastUtils.showToast(chromeClient.controller.context, Base64Util.decodeString(""));
        }
    }
}
