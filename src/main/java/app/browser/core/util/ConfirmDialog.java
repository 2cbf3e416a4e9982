/*
 * Shows a modal confirmation dialog built from string resources. The positive button hands the URL
 * and Context to PositiveClickListener, the negative button passes the cancel flag to
 * ExitConfirmListener, and the back key cannot dismiss the dialog.
 */
package app.browser.core.util;

import app.webshell.browser.R;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public static void show(Context context,final String msg,final String url,boolean cancel){
        AlertDialog dialog= new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.dialog_negative),new ExitConfirmListener(cancel))
                .setPositiveButton(context.getString(R.string.dialog_positive),new PositiveClickListener(url,context))
                .create();
        if(cancel==false){
            dialog.setCancelable(false);
        }
        dialog.show();
    }

}
