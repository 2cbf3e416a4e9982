package app.browser.core.util;

import app.browser.core.util.PermissionActivity;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String downloadUrl;
    DownloadClickListener(UpdateChecker updateChecker,String downloadUrl){
        this.updateChecker=updateChecker;
        this.downloadUrl=downloadUrl;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PermissionActivity)updateChecker.context).isDownloadUrl(updateChecker.context,downloadUrl);
    }
}
