/*
 * Dialog click listener that ends the whole process with exit status 0, whichever dialog or button
 * triggered it.
 */
package app.browser.core.util;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final ExitDialogOwner owner;

    ExitOnClickListener(ExitDialogOwner baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface,int paramInt) {
        System.exit(0);
    }
}
