/*
 * Splash ad listener that ignores clicks and shows, and calls the loader's jump when the user
 * skips the ad or its countdown ends, so both paths end the same way.
 */
package app.browser.core.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener splashLoadListener;
    SplashAdListener(SplashLoadListener splashLoadListener){
        this.splashLoadListener=splashLoadListener;

    }
    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    /**
     * 开屏广告跳过
     */
    @Override
    public void onAdSkip() {
        splashLoadListener.loader.jump();
    }

    /**
     * 开屏广告倒计时结束
     */
    @Override
    public void onAdTimeOver() {
        splashLoadListener.loader.jump();
    }
}
