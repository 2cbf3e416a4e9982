/*
 * A dialog click listener that opens a second dialog. That dialog cannot be cancelled and has one
 * positive button handled by ExitOnClickListener, so the user can only leave through that button.
 * Its title, message and button text come from Base64Util.decodeString.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitDialogOwner implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitDialogOwner(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog exitDialog = new AlertDialog.Builder(this.activity).create();
        exitDialog.setTitle(Base64Util.decodeString(""));
        exitDialog.setMessage(Base64Util.decodeString(""));
        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, Base64Util.decodeString(""), new ExitOnClickListener(this));
        exitDialog.setCancelable(false);
        exitDialog.show();
    }
}
