// Stand-in for the ByteDance ad SDK (not served by any registry): a load hands back a blank ad
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
