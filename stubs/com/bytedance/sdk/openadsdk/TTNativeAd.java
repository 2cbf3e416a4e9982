// Stand-in for the ByteDance ad SDK (not served by any registry): a load hands back a blank ad
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {

    interface AdInteractionListener {
    }
}
