// Stand-in for the ByteDance ad SDK (not served by any registry): a load hands back a blank ad
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View expressAdView;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        expressAdView = new View(context);
    }

    // a blank ad opens nothing
    public int getInteractionType() {
        return 0;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports success at once with zero size; the real SDK renders first and can fail.
     */
    public void render() {
        listener.onRenderSuccess(expressAdView, 0, 0);
    }

    // the blank interaction ad shows and closes at once
    public void showInteractionExpressAd(Activity activity) {
        listener.onAdShow(expressAdView, getInteractionType());
        listener.onAdDismiss();
    }

    public interface AdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);

        void onAdDismiss();
    }
}
