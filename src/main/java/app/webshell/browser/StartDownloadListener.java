/*
 * The dialog's confirm button starts the download using the url and context held by the
 * DownloadCheckRunnable, then dismisses the dialog.
 */
package app.webshell.browser;

import app.browser.core.util.AppUtils;

import android.content.DialogInterface;

class StartDownloadListener implements DialogInterface.OnClickListener {
    final DownloadCheckRunnable task;

    StartDownloadListener(DownloadCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.startDownload(task.url, task.context);
        dialogInterface.dismiss();
    }
}
