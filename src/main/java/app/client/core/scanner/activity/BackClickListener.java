package app.client.core.scanner.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    BackClickListener(CaptureActivity captureActivity2) {
        this.captureActivity = captureActivity2;
    }

    @Override
    public void onClick(View v) {
        this.captureActivity.finish();
    }
}
