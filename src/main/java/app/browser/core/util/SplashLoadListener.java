/*
 * Receives the outcome of a splash ad load for a BannerAdLoader. An error, a timeout, a null ad or
 * ads turned off in ConfigFlags each mark the load done and jump on; a real ad replaces the
 * container's content and gets a listener for its later events.
 */
package app.browser.core.util;

import app.webshell.browser.ConfigFlags;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final BannerAdLoader loader;

    SplashLoadListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        // Marks the load finished before leaving, so the loader sees it as settled.
        this.loader.adLoaded = true;
        this.loader.jump();
    }

    @Override
public void onTimeout() {
        this.loader.adLoaded = true;
        this.loader.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
    this.loader.adLoaded = true;
    // Drops every pending message and callback on the loader's handler, so nothing queued earlier
    // fires after the ad has arrived.
    this.loader.handler.removeCallbacksAndMessages(null);
    if (ad == null) {
        this.loader.jump();
        return;
    } else if (!ConfigFlags.replaceflag_IS_SHOW_AD) {
        this.loader.jump();
        return;
    }
    View view = ad.getSplashView();
    // Clears the container first so the ad view is its only child.
    this.loader.splashContainer.removeAllViews();
        this.loader.splashContainer.addView(view);
        ad.setSplashInteractionListener(new SplashAdListener(this));
    }
}
