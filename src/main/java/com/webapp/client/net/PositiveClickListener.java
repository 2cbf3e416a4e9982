package com.webapp.client.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ ShowSaveDialogTask saveDialogTask;

    PositiveClickListener(ShowSaveDialogTask showSaveDialogTask) {
        this.saveDialogTask = showSaveDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = this.saveDialogTask.context;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), this.saveDialogTask.val$tempFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
