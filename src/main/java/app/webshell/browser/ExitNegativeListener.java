/*
 * Only dismisses the dialog, and its subclasses reuse this for any choice that just closes a
 * prompt.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class ExitNegativeListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ExitNegativeListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
