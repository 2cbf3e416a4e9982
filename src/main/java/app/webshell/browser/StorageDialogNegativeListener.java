package app.webshell.browser;

import android.content.DialogInterface;

class StorageDialogNegativeListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    StorageDialogNegativeListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
