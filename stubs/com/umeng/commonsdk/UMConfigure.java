// Stand-in for the Umeng SDK (not served by any registry): collects and sends nothing
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static boolean initialized;

    /**
     * All arguments are ignored here, while Umeng's init sets up its SDK with them.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
