package app.browser.core.util;

import app.webshell.browser.ConfigFlags;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final BannerAdLoader this$0;

    SplashLoadListener(BannerAdLoader loader) {
        this.this$0 = loader;
    }

    @Override
    public void onError(int code, String message) {
        this.this$0.adLoaded = true;
        this.this$0.jump();
    }

    @Override
public void onTimeout() {
        this.this$0.adLoaded = true;
        this.this$0.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
    this.this$0.adLoaded = true;
    this.this$0.handler.removeCallbacksAndMessages(null);
    if (ad == null) {
        this.this$0.jump();
        return;
    } else if (!ConfigFlags.replaceflag_IS_SHOW_AD) {
        this.this$0.jump();
        return;
    }
    View view = ad.getSplashView();
    this.this$0.splashContainer.removeAllViews();
        this.this$0.splashContainer.addView(view);
        ad.setSplashInteractionListener(new SplashAdListener(this));
    }
}
