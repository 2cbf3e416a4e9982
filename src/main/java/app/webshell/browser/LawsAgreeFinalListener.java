/*
 * Hides the law layout and calls jump() on tap. It does this only when the law screen is off or
 * hasAgreedLaw was true at construction.
 */
package app.webshell.browser;

import android.view.View;

class LawsAgreeFinalListener implements View.OnClickListener {
    final BrowserActivity browser;
    final boolean hasAgreedLaw;

    LawsAgreeFinalListener(BrowserActivity browser, boolean hasAgreedLaw) {
        this.browser = browser;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        // The condition reduces to !IS_SHOW_REGLAWS or hasAgreedLaw; for example, with the law
        // screen on and hasAgreedLaw false, the tap does nothing.
        if ((ConfigFlags.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw) || !ConfigFlags.replaceflag_IS_SHOW_REGLAWS) {
            browser.lawLayout.setVisibility(View.GONE);
            browser.jump();
        }
    }
}
