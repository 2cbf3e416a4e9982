/*
 * Moves the web view forward one page, then refreshes the forward button for the new history
 * position.
 */
package app.webshell.browser;

import android.view.View;

class ForwardButtonListener implements View.OnClickListener {
    final BrowserActivity browser;

    ForwardButtonListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.webView.goForward();
        browser.changGoForwardButton(browser.webView);
    }
}
