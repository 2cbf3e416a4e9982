/*
 * Consumes the Back key so a dialog using this listener cannot be closed with Back. Other keys
 * return false and get the default handling.
 */
package app.browser.core.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RegisterKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
