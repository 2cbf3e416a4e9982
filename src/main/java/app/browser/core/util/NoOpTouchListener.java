package app.browser.core.util;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final AppWebView appWebView;

    NoOpTouchListener(AppWebView appWebView) {
        this.appWebView = appWebView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
