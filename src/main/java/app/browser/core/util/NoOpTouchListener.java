/*
 * Touch listener that holds a BrowserActivity but always returns false, so touches are never
 * consumed here.
 */
package app.browser.core.util;

import android.view.MotionEvent;
import android.view.View;

import app.webshell.browser.BrowserActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    final BrowserActivity browser;

    public NoOpTouchListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
