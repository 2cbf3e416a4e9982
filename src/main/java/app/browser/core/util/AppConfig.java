/*
 * Main-thread helpers. The main-looper Handler is created on first use. runInMainThread posts
 * runnables to that Handler. setStatusBarColor passes the color on to StatusBarUtils with the
 * light-bar flag off.
 */
package app.browser.core.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppConfig {
    private static Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }

    public static void runInMainThread(Runnable runnable) {
        // post always queues the runnable, even when called from the main thread, so it runs later
        // and not inline.
        getHandler().post(runnable);
    }
}
