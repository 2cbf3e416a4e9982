/*
 * When the search text gains focus, it swaps the shown text for the web view's current URL, if
 * there is a web view, and selects all of it.
 */
package app.webshell.browser;

import android.view.View;

class UrlFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browser;

    UrlFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // the bar shows the page's title; editing starts from its URL
            if (browser.webView != null) browser.searchText.setText(browser.webView.getUrl());
            // With everything selected, the first keystroke replaces the whole address.
            browser.searchText.selectAll();
        }
    }
}
