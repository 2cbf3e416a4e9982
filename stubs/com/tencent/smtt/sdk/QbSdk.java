// Stand-in for the Tencent X5 SDK (not served by any registry): hands on to android.webkit.*
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    // there is no X5 core: the system WebView is used
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean initialized);
    }
}
