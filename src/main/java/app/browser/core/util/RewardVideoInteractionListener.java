/*
 * Callbacks for a reward video ad. Showing the ad does nothing. Closing it calls
 * AdManager.showRepeatAd, so another ad follows each one that is closed.
 */
package app.browser.core.util;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoListener rewardVideoListener;

    RewardVideoInteractionListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
        AdManager.showRepeatAd();
    }
}
