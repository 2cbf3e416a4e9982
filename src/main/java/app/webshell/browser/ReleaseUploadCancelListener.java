/*
 * Calls the browser's releaseUplaod() when the dialog is cancelled, for example by the back key or
 * an outside tap.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class ReleaseUploadCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity browser;

    ReleaseUploadCancelListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        browser.releaseUplaod();
    }
}
