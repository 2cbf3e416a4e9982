/*
 * Opens the system screen that grants this app access to all files; this settings action exists
 * from API 30 on.
 */
package app.webshell.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class StorageDialogPositiveListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    StorageDialogPositiveListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + browser.getPackageName()));
        // The dialog is not dismissed here, so it stays open behind the settings screen.
        browser.startActivity(intent);
    }
}
