/*
 * Steps the browser's web view back one page when it can, then always refreshes the forward button
 * state.
 */
package app.webshell.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.webView.canGoBack()) {
            browser.webView.goBack();
        }
        browser.changGoForwardButton(browser.webView);
    }
}
