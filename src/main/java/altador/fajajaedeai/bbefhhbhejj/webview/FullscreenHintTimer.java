/*
 * Countdown timer that keeps chromeClient.hintView current. On each tick it sets the hint text
 * according to the present orientation and brings the hint above its siblings. When it finishes,
 * it removes the hint from the decor view and clears the field.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class FullscreenHintTimer extends CountDownTimer {
    final ChromeClientImpl chromeClient;

    FullscreenHintTimer(ChromeClientImpl chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Both callbacks check hintView first because FullscreenExitListener may already have
        // removed it and set it to null.
        if (chromeClient.hintView != null) {
            // The orientation is read again on every tick, so the text follows a rotation made
            // during the countdown.
            chromeClient.hintView.setText(((Activity) chromeClient.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Base64Util.decodeString("") : Base64Util.decodeString(""));
            chromeClient.hintView.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.hintView != null) {
            ViewGroup viewGroup = (ViewGroup) ((Activity) chromeClient.controller.context).getWindow().getDecorView();
            viewGroup.removeView(chromeClient.hintView);
            chromeClient.hintView = null;
        }
    }
}
