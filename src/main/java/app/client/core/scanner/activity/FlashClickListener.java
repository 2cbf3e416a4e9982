/*
 * Toggles the flash: flips the activity's flashOn flag first, then calls light(), which reads that
 * flag to set the button image and camera flash mode.
 */
package app.client.core.scanner.activity;

import android.view.View;

class FlashClickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    FlashClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        this.captureActivity.flashOn = !this.captureActivity.flashOn;
        this.captureActivity.light();
    }
}
