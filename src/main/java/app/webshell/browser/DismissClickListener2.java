package app.webshell.browser;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final DownloadCheckRunnable task;

    DismissClickListener2(DownloadCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
