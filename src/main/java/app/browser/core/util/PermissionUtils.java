package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static String[] PERMISSIONS_STORAGE = new String[]{Base64Util.decodeString(""), Base64Util.decodeString("")};
    private static int REQUEST_PERMISSION_CODE = 2;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public static void requestPermissions(Context context, ResultCallback cb, String... permissions) {
        if (context != null) {
            if (Build.VERSION.SDK_INT < 23) {
                if (cb != null) {
                    cb.CallBack(true);
                }
                return;
            }
            boolean should_request = false;
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != 0) {
                    should_request = true;
                    break;
                }
            }
            if (should_request) {
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                if (cb != null) {
                    cb.CallBack(false);
                }
                return;
            }
            if (cb != null) {
                cb.CallBack(true);
            }
        }
    }
}
