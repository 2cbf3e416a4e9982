/*
 * Loads a splash ad into the given container. A local 3000 ms fallback calls jump() if adLoaded is
 * still false by then. destory removes every pending callback, so the fallback cannot fire after
 * teardown.
 */
package app.browser.core.util;

import app.webshell.browser.ConfigFlags;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;

public class BannerAdLoader extends SplashController {
    /**
     * The same 3000 ms is used for the ad loader's timeout and for the local fallback.
     */
    private static final int AD_TIME_OUT = 3000;
    boolean adLoaded = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    RelativeLayout splashContainer;

    public BannerAdLoader(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout container) {
        this.splashContainer = container;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ConfigFlags.replaceflag_splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        AdManager.get().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(this), AD_TIME_OUT);
        // no ad in time: go on to the site
        handler.postDelayed(() -> {
            if (!adLoaded) {
                jump();
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void destory() {
        // A null token removes all callbacks and messages from this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
