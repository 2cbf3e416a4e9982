/*
 * Shows the website frame and loads a fixed address, passed through Base64Util, into lawWebView,
 * the same view the laws link uses.
 */
package app.webshell.browser;

import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PrivacyLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.lawWebView.loadUrl(Base64Util.decodeString(""));
    }
}
