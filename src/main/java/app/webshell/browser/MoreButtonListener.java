/*
 * On every click, sends the main web view to the browser's homeUrl, whatever page is open.
 */
package app.webshell.browser;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {
    final BrowserActivity browser;

    MoreButtonListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.webView.loadUrl(browser.homeUrl);
    }
}
