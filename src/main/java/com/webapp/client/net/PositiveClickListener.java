/*
 * A positive-button handler that dismisses the dialog, then opens the save task's temporary file
 * in whichever app handles its content type.
 */
package com.webapp.client.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final ShowSaveDialogTask saveDialogTask;

    PositiveClickListener(ShowSaveDialogTask saveDialogTask) {
        this.saveDialogTask = saveDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = this.saveDialogTask.context;
        // The authority is the package name, so a FileProvider must be declared under it; the
        // content URI lets other apps read the file without a file path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), this.saveDialogTask.tempFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        // Without this read grant, the viewing app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
