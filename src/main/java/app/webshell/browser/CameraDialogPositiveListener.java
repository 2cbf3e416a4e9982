/*
 * Dismisses the prompt first, then opens the camera through the browser held by the given
 * CameraClickListener.
 */
package app.webshell.browser;

import android.content.DialogInterface;

class CameraDialogPositiveListener implements DialogInterface.OnClickListener {
    final CameraClickListener listener;

    CameraDialogPositiveListener(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        listener.browser.openCamera();
    }
}
