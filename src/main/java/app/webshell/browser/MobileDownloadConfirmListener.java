package app.webshell.browser;

import app.browser.core.util.AppUtils;

import android.content.DialogInterface;

class MobileDownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadCheckRunnable task;

    MobileDownloadConfirmListener(DownloadCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.startDownload(task.addressForOtherApp, task.context);
        dialogInterface.dismiss();
    }
}
