/*
 * The cancel choice for a download prompt: it only dismisses the dialog and starts nothing.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final DownloadCheckRunnable task;

    DownloadCancelListener(DownloadCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
