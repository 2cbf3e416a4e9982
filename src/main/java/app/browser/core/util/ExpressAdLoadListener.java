/*
 * Receives express ads for NativeAdManager. Errors are ignored. On load, the first ad is stored on
 * the manager and replaces any earlier one. An empty list makes ads.get(0) throw.
 */
package app.browser.core.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdManager manager;
    final Context context;

    ExpressAdLoadListener(NativeAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
    }

    // the next getAd hands this ad out
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        manager.TTNativeExpressAd = ads.get(0);
    }
}
