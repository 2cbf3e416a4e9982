/*
 * Closes the browser by calling its exit() method when the view is tapped.
 */
package app.webshell.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ExitClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.exit();
    }
}
