package app.webshell.browser;

import android.content.DialogInterface;

class AdExitPositiveListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AdExitPositiveListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        browser.finish();
        System.exit(0);
    }
}
