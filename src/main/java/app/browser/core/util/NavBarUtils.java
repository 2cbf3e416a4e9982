/*
 * Detects whether the device shows an on-screen navigation bar and hides it in sticky immersive
 * mode. hasNavBar reads a boolean system resource and lets an override string, read by reflection,
 * force the answer. If that resource is missing, it falls back to checking for a hardware menu
 * key.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class NavBarUtils {
    public static void hideBottomUIMenu(Activity mActivity) {
        if(hasNavBar(mActivity)==true){
            // 隐藏navigation bar
            View decorView = mActivity.getWindow().getDecorView();
            // Sticky immersive mode lets a swipe show the bar briefly, after which it hides again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    public static boolean hasNavBar(Context context) {
        // 首先通过系统资源判断
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(Base64Util.decodeString(""), Base64Util.decodeString(""), Base64Util.decodeString(""));
        // An id of 0 means the resource was not found.
        if (resourceId != 0) {
            boolean hasNav = resources.getBoolean(resourceId);
            // 判断是否有的手机，采用的是全面屏方案使用手势导航
            String sNavBarOverride = getNavBarOverride();
            // "1" forces no bar and "0" forces one. Any other value, including null from a failed
            // lookup, keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;

        } else { // fallback
            // When the resource is missing, a device without a permanent menu key is assumed to
            // have a navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }



    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        try {
            // Calls a static get(String) method reflectively, and any Throwable leaves the result
            // null.
            Class c = Class.forName(Base64Util.decodeString(""));
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, Base64Util.decodeString(""));
        } catch (Throwable e) {
        }
        return sNavBarOverride;
    }
}
