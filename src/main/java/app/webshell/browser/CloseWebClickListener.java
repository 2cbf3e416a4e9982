/*
 * Hides the website frame with GONE, so it also stops taking layout space, and leaves its content
 * as it is.
 */
package app.webshell.browser;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    CloseWebClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.websiteFrame.setVisibility(View.GONE);
    }
}
