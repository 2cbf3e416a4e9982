/*
 * Sets the status bar color and the brightness of its text. setAndroidNativeLightStatusBar applies
 * the color, then takes one of four paths: processFlyMe when isFlyme is true,
 * setMIUIStatusTextColor when isMIUI is true, setOPPOStatusTextColor on a manufacturer match, or
 * plain system UI flags otherwise. The vendor paths use reflection on names from
 * Base64Util.decodeString and stay silent on failure. getStatusHeight reads the platform
 * status_bar_height dimension.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    /**
     * A true lightStatusBar asks for dark text and icons on a light bar. Both SDK branches below
     * apply the same flags and color.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean lightStatusBar,int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // or setStatusBarColor has no visible effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }else {

            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decor = activity.getWindow().getDecorView();
        if (isFlyme()) {
            processFlyMe(lightStatusBar,activity);
        }else if (isMIUI()) {
            setMIUIStatusTextColor(activity,lightStatusBar);
        }else if(android.os.Build.MANUFACTURER.equalsIgnoreCase(Base64Util.decodeString(""))){
            setOPPOStatusTextColor(lightStatusBar,activity);
        }else {
            // setSystemUiVisibility replaces all current flags. Both choices include
            // LAYOUT_FULLSCREEN, so content lays out behind the status bar either way.
            if (lightStatusBar) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public static boolean isFlyme() {
        try {
            // getMethod throws when the method does not exist and never returns null. The result
            // is therefore true exactly when the method is found.
            Method method = Build.class.getMethod(Base64Util.decodeString(""));
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void processFlyMe(boolean isLightStatusBar, Activity activity) {
        WindowManager.LayoutParams mLayoutParams = activity.getWindow().getAttributes();

        try {
            Class mLayoutParamsClass = Class.forName(Base64Util.decodeString(""));
            Field darkFlag = mLayoutParamsClass.getDeclaredField(Base64Util.decodeString(""));
            // The first field supplies the bit to use, and the second holds the current flags of
            // this window's attributes.
            int bit = darkFlag.getInt(mLayoutParams);
            darkFlag = mLayoutParamsClass.getDeclaredField(Base64Util.decodeString(""));
            darkFlag.setAccessible(true);
            int value = darkFlag.getInt(mLayoutParams);

            // For example, with bit 0x200 and value 0x100, a light bar gives 0x300 and a dark bar
            // gives 0x100.
            int newValue = isLightStatusBar ? (value | bit) : (value & ~bit);

            darkFlag.set(mLayoutParams, newValue);
        } catch (Exception e) {
            // Any reflection failure is printed, and the attributes are left unchanged.
            e.printStackTrace();
        }
    }

    public static boolean isMIUI() {
        Properties prop = new Properties();
        return prop.getProperty(Base64Util.decodeString(""), null) != null
                || prop.getProperty(Base64Util.decodeString(""), null) != null
                || prop.getProperty(Base64Util.decodeString(""), null) != null;
    }

    private static void setMIUIStatusTextColor(Activity activity,boolean isLightStatusBar) {
        // Tries the reflection route first, and falls back to the platform flags on API 23 and
        // above only if that route failed.
        boolean result = processMIUI(isLightStatusBar,activity);

        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLightStatusBar) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }

                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Returns true only when the class lookup, the field read and the invoke all succeed. Any
     * exception returns false, which sends the caller to its fallback.
     */
    private static boolean processMIUI(boolean isLightStatusBar,Activity activity) {
        if (activity.getWindow() != null) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName(Base64Util.decodeString(""));
                Field field = layoutParams.getField(Base64Util.decodeString(""));
                // The argument to getInt is ignored for a static field, so passing the Class
                // object works.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod(Base64Util.decodeString(""), int.class, int.class);
                if (isLightStatusBar) {
                    extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    private static void setOPPOStatusTextColor(boolean isLightStatusBar,Activity activity){
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current visibility and changes a single bit, while the default path
        // replaces every flag.
        int vis = window.getDecorView().getSystemUiVisibility();

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(isLightStatusBar){
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is 0x2000, so vis 0x0500 becomes 0x2500, and
                // clearing the bit takes it back to 0x0500.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else{
                vis &=~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }else{
            // vendor flag for dark status bar text on older systems
            if(isLightStatusBar){
                vis |= 0x10;
            }else{
                vis &=~0x10;
            }
        }

        window.getDecorView().setSystemUiVisibility(vis);
    }

    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist, and the height is then 0.
        // Otherwise the value is returned in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(resourceId);
    }


}
