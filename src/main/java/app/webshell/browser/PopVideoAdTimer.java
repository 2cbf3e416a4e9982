/*
 * A countdown that shows the time left in the browser's ad info text on each tick and shows a
 * full-screen ad when it ends.
 */
package app.webshell.browser;

import app.browser.core.util.AdManager;

import android.os.CountDownTimer;

class PopVideoAdTimer extends CountDownTimer {
    final BrowserActivity browser;

    PopVideoAdTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division: 5999 ms left is passed on as 5 seconds.
        browser.adInfoText.setText(browser.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(browser);
    }
}
