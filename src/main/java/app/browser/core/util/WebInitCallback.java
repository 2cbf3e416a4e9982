/*
 * Web engine pre-init callback that ignores core init and only logs, under tag "app", whether view
 * init succeeded, after a decoded prefix.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class WebInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean initialized) {
        Log.d("app", Base64Util.decodeString("") + initialized);
    }
}
