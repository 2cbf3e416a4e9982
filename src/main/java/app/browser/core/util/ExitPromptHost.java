/*
 * Checks a registration code typed into a dialog. The first six characters must equal
 * DeviceRegistration.getFingerPrint of the machine code and the secret. The rest goes to hexDecode
 * and must yield a value above zero. Only when both checks pass are three settings written through
 * ConfigLoader: an end date from getFinalDate, a fixed value, and the device id from getUniqueId.
 * Each failure goes through refuse with its own exit listener.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;
import app.webshell.browser.ConfigFlags;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class ExitPromptHost implements DialogInterface.OnClickListener {
    final EditText codeInput;
    final Activity activity;
    final EditText machineCodeView;
    final String secret;

    ExitPromptHost(EditText codeInput, Activity activity, EditText machineCodeView, String secret) {
        this.codeInput = codeInput;
        this.activity = activity;
        this.machineCodeView = machineCodeView;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = this.codeInput.getText().toString();
        String machineCode = this.machineCodeView.getText().toString();
        // The length check runs first, because substring(0, 6) would throw on codes shorter than
        // six characters. For a code like "ABCDEF1e", "ABCDEF" is compared and "1e" is passed on.
        if (code.length() < 6 || !code.substring(0, 6).equals(DeviceRegistration.getFingerPrint(machineCode, this.secret))) {
            refuse(Base64Util.decodeString(""), new ExitPromptListener(this));
            return;
        }
        String days = code.substring(6);
        if (DeviceRegistration.hexDecode(days) <= 0) {
            refuse(Base64Util.decodeString(""), new ExitClickListener(this));
            return;
        }
        // Settings are written only here, after both checks have passed.
        ConfigLoader.SetConfig(this.activity, Base64Util.decodeString(""), DeviceRegistration.getFinalDate(days).toString());
        ConfigLoader.SetConfig(this.activity, Base64Util.decodeString(""), Base64Util.decodeString(""));
        ConfigLoader.SetConfig(this.activity, Base64Util.decodeString(""), DeviceRegistration.getUniqueId(this.activity));
    }

    private void refuse(String message, DialogInterface.OnClickListener exitListener) {
        // The registration dialog is shown again first, and the alert is then shown on top of it.
        // The alert's negative button always uses CancelClickListener.
        DeviceRegistration.showRegister(this.activity, ConfigFlags.replaceflag_REGMACHINE_TIPS, this.secret);
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setTitle(Base64Util.decodeString(""));
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, Base64Util.decodeString(""), exitListener);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, Base64Util.decodeString(""), new CancelClickListener(this));
        dialog.show();
    }
}
