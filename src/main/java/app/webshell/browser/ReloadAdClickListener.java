/*
 * On tap, reloads the current page and then asks AdManager to add a random ad to the browser's
 * activity.
 */
package app.webshell.browser;

import app.browser.core.util.AdManager;

import android.view.View;

class ReloadAdClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ReloadAdClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.webView.reload();
        AdManager.addRandomAd(browser.activity);
    }
}
