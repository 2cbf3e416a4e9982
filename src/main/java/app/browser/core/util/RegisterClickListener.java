/*
 * Dialog button handler that opens the registration screen through
 * DeviceRegistration.showRegister, using the activity, tip text and key code captured at
 * construction.
 */
package app.browser.core.util;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String keyCode;
    final String tips;

    /**
     * Takes tips before keyCode; showRegister receives them in that same order.
     */
    RegisterClickListener(Activity context, String tips, String keyCode) {
        this.context = context;
        this.tips = tips;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceRegistration.showRegister(this.context, this.tips, this.keyCode);
    }
}
