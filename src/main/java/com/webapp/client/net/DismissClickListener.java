/*
 * Dialog button listener whose click simply dismisses the dialog it belongs to, leaving the saved
 * file untouched.
 */
package com.webapp.client.net;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShowSaveDialogTask saveDialogTask;

    DismissClickListener(ShowSaveDialogTask saveDialogTask) {
        this.saveDialogTask = saveDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
