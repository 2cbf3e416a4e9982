/*
 * Routes a choice from a list dialog to the browser: index 0 calls openCarcme, 1 calls
 * openFileChooseProcess, and 2 calls openFilesChooseProcess.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ImageSourceClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                browser.openCarcme();
                break;
            case 1:
                browser.openFileChooseProcess();
                break;
            case 2:
                browser.openFilesChooseProcess();
                break;
        }
        // Any other index skips every case but still closes the dialog.
        dialogInterface.dismiss();
    }
}
