/*
 * Implements both the native and the express ad interaction callbacks, so one object can be bound
 * to either ad type. All the callbacks shown are empty, so rendering, showing and dismissal cause
 * no action here.
 */
package app.browser.core.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class AdInteractionListener implements TTNativeAd.AdInteractionListener, TTNativeExpressAd.AdInteractionListener {
    final NativeAdManager manager;

    AdInteractionListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdDismiss() {
    }
}
