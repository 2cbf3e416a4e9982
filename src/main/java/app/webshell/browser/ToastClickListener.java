/*
 * Shows a toast with a fixed text, passed through Base64Util, each time the view is clicked.
 */
package app.webshell.browser;

import app.browser.core.util.ToastUtils;

import android.view.View;

class ToastClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ToastClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToast(browser, Base64Util.decodeString(""));
    }
}
