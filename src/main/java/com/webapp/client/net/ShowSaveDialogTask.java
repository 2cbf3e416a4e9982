package com.webapp.client.net;

import app.webshell.browser.R;
import app.browser.core.util.FileSizeFormatter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

class ShowSaveDialogTask implements Runnable {
    final /* synthetic */ Context context;
    final /* synthetic */ File val$tempFile;

    ShowSaveDialogTask(Context context, File file) {
        this.context = context;
        this.val$tempFile = file;
    }

    @Override // java.lang.Runnable
    public void run() {
        FileSizeFormatter.addToMediaStore(this.context, this.val$tempFile);
        AlertDialog create = new AlertDialog.Builder(this.context).setTitle(R.string.save_dialog_title).setMessage(String.format(this.context.getString(R.string.save_dialog_message), this.val$tempFile)).setNegativeButton(R.string.save_dialog_negative, new DismissClickListener(this)).setPositiveButton(R.string.save_dialog_positive, new PositiveClickListener(this)).create();
        create.setCancelable(false);
        create.show();
    }
}
