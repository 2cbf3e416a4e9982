/*
 * Asks the browser to request its permissions, and does not dismiss the dialog, unlike the other
 * positive listeners.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class PermissionDialogPositiveListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    PermissionDialogPositiveListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        browser.requestPermissions();
    }
}
