/*
 * Launches a chooser built from an intent whose action and type come from Base64Util, for result
 * with request code 100. onActivityResult treats a successful result for 100 as a picked image,
 * resolving its path and decoding it in DecodeTask.
 */
package app.client.core.scanner.activity;

import app.webshell.browser.Base64Util;

import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    PickImageClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        Intent innerIntent = new Intent(Base64Util.decodeString(""));
        innerIntent.setType(Base64Util.decodeString(""));
        this.captureActivity.startActivityForResult(Intent.createChooser(innerIntent, Base64Util.decodeString("")), 100);
    }
}
