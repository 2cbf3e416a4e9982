package com.webapp.client.net;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ ShowSaveDialogTask saveDialogTask;

    DismissClickListener(ShowSaveDialogTask showSaveDialogTask) {
        this.saveDialogTask = showSaveDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
