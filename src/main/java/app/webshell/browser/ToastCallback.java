/*
 * Receives a result that must be a Boolean and shows a toast only when the result is false. A true
 * result is silent.
 */
package app.webshell.browser;

import app.browser.core.util.ToastUtils;
import app.browser.core.util.ResultCallback;

class ToastCallback implements ResultCallback {
    final BrowserActivity browser;

    ToastCallback(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void CallBack(Object o) {
        if (!(boolean) o) {
            ToastUtils.showToast(browser, Base64Util.decodeString(""));
        }
    }
}
