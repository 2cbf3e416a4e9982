/*
 * Drives the welcome screen's countdown label and, when the countdown ends, opens the site through
 * jump, unless the website layout is already visible.
 */
package app.webshell.browser;

import android.os.CountDownTimer;
import android.view.View;

class WelcomeCountDownTimer extends CountDownTimer {
    final BrowserActivity browser;

    WelcomeCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 999 rounds up: 2500 ms left shows 3 and 1001 ms shows 2, so the label never reads
        // 0 before onFinish.
        browser.countDownText.setText(String.valueOf((millisUntilFinished + 999) / 1000)); // whole seconds left, 3 2 1
    }

    @Override
    public void onFinish() {
        // the site may have been opened already: then the page shown stays
        if (browser.websiteLayout.getVisibility() != View.VISIBLE) {
            browser.jump();
        }
    }
}
