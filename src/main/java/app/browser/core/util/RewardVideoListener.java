/*
 * Load callback for a rewarded video ad: when the ad arrives, it attaches an interaction listener
 * that points back here and plays the ad in the stored activity. Load errors and cache
 * notifications are ignored, so a failed load shows nothing.
 */
package app.browser.core.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final Activity context;

    RewardVideoListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Set before showing, so the listener is in place when playback begins.
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        ttRewardVideoAd.showRewardVideoAd(context);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }
}
