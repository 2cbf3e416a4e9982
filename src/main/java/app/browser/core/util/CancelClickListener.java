/*
 * Dialog button handler that closes its dialog through cancel, so any cancel listener set on that
 * dialog also fires.
 */
package app.browser.core.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ExitPromptHost host;

    CancelClickListener(ExitPromptHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
