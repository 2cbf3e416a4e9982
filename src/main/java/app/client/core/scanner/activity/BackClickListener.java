/*
 * Click handler for the scanner's back area; a click finishes the CaptureActivity it was built
 * with, closing the scan screen.
 */
package app.client.core.scanner.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    BackClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        this.captureActivity.finish();
    }
}
