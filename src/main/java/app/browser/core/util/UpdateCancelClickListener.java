/*
 * Cancel button of the update dialog. The process exits when the feed's mustUpdate text equals a
 * fixed decoded value; otherwise the dialog simply closes.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.content.DialogInterface;

class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String mustUpdate;

    UpdateCancelClickListener(UpdateChecker updateChecker, String mustUpdate) {
        this.updateChecker = updateChecker;
        this.mustUpdate = mustUpdate;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mustUpdate.equals(Base64Util.decodeString(""))) {
            System.exit(0);
        }
    }
}
