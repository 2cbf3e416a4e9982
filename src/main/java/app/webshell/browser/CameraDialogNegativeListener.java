/*
 * Only dismisses the camera prompt, so the camera is not opened.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class CameraDialogNegativeListener implements DialogInterface.OnClickListener {
    final CameraClickListener listener;

    CameraDialogNegativeListener(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
