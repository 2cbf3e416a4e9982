package app.webshell.browser;

import android.os.CountDownTimer;

class WelcomeCountDownTimer extends CountDownTimer {
    final BrowserActivity browser;

    WelcomeCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        browser.countDownText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        browser.jump();
    }
}
