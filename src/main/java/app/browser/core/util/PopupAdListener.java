/*
 * Takes the first loaded express ad into the static AdManager.mTTAd, binds AdManager's listeners
 * to it, renders it and shows it as an interaction ad over the activity. Errors are ignored. The
 * listener is bound before render and show so those events reach it.
 */
package app.browser.core.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class PopupAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    PopupAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        AdManager.mTTAd = ads.get(0);
        AdManager.bindAdListener(AdManager.mTTAd);
        AdManager.mTTAd.render();
        AdManager.mTTAd.showInteractionExpressAd(activity);
    }
}
