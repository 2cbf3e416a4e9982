/*
 * Registers the given file through FileSizeFormatter.addToMediaStore and then shows a dialog with
 * the file formatted into its message. The negative button dismisses the dialog, and the positive
 * button goes to PositiveClickListener.
 */
package com.webapp.client.net;

import app.webshell.browser.R;
import app.browser.core.util.FileSizeFormatter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

class ShowSaveDialogTask implements Runnable {
    final Context context;
    final File tempFile;

    ShowSaveDialogTask(Context context, File tempFile) {
        this.context = context;
        this.tempFile = tempFile;
    }

    @Override
    public void run() {
        FileSizeFormatter.addToMediaStore(this.context, this.tempFile);
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(R.string.save_dialog_title).setMessage(String.format(this.context.getString(R.string.save_dialog_message), this.tempFile)).setNegativeButton(R.string.save_dialog_negative, new DismissClickListener(this)).setPositiveButton(R.string.save_dialog_positive, new PositiveClickListener(this)).create();
        // The dialog is not cancelable, so back or an outside tap cannot close it; the user must
        // press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
