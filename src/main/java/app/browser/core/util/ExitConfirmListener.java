/*
 * Dialog button handler whose flag picks the outcome: with cancel true it only dismisses the
 * dialog, otherwise it dismisses and then ends the process.
 */
package app.browser.core.util;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final boolean cancel;

    ExitConfirmListener(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!this.cancel) {
            System.exit(0);
        }
    }
}
