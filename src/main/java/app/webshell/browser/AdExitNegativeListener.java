package app.webshell.browser;

import android.content.DialogInterface;

class AdExitNegativeListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AdExitNegativeListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
