/*
 * A countdown that does nothing on each tick; when it ends, it locks the browser activity to
 * portrait or landscape, depending on the vertical config flag.
 */
package app.webshell.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class VerticalCheckTimer extends CountDownTimer {
    final BrowserActivity browser;

    VerticalCheckTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    /**
     * Ticks are ignored here; only the end of the countdown has an effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        browser.setRequestedOrientation(ConfigFlags.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
