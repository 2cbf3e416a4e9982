/*
 * Dialog button listener that hands the stored download URL to the update checker's activity, cast
 * to BrowserActivity, when a button is pressed.
 */
package app.browser.core.util;

import app.webshell.browser.BrowserActivity;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String downloadUrl;
    DownloadClickListener(UpdateChecker updateChecker,String downloadUrl){
        this.updateChecker=updateChecker;
        this.downloadUrl=downloadUrl;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrowserActivity)updateChecker.activity).isDownloadUrl(updateChecker.activity,downloadUrl);
    }
}
