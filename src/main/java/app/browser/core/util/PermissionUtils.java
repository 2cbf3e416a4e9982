/*
 * Runtime permission helpers that check one permission or a list and ask the user only when
 * something is missing. requestPermissions answers through its callback at once: true means
 * everything was already granted or the platform predates runtime permissions, false means a
 * request was just started and the user's answer arrives later at the activity.
 * requestPermisssions relies on isHasPermisssions to decide whether to ask.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static String[] PERMISSIONS_STORAGE = new String[]{Base64Util.decodeString(""), Base64Util.decodeString("")};
    private static int REQUEST_PERMISSION_CODE = 2;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, ResultCallback cb, String... permissions) {
        if (context != null) {
            // Below Android 6.0 permissions are granted at install time, so the callback gets true
            // without any check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (cb != null) {
                    cb.CallBack(true);
                }
                return;
            }
            boolean should_request = false;
            // Stops at the first permission not granted; one missing permission is enough to
            // request the whole set.
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    should_request = true;
                    break;
                }
            }
            if (should_request) {
                // The context must be an Activity for this cast, and every request made here uses
                // code 1.
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                if (cb != null) {
                    // False here means pending, not denied.
                    cb.CallBack(false);
                }
                return;
            }
            if (cb != null) {
                cb.CallBack(true);
            }
        }
    }

    /**
     * Returns true only when every non-empty entry is granted; null or empty entries are skipped,
     * so a list made only of those yields false.
     */
    public static boolean isHasPermisssions(Context context, String[] permissions) {
        if (context != null && permissions != null && permissions.length > 0) {
            boolean result = false;
            for (String permission : permissions) {
                if (permission != null && !permission.equals("")) {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        result = true;
                    } else {
                        result = false;
                    }

                    // Logs each checked permission with its result under a decoded tag.
                    Log.i(Base64Util.decodeString(""), permission + ":" + result);
                    if (!result) break;

                }
            }

            return result;
        }

        return false;
    }

    /**
     * Asks with the caller's request code only if some listed permission is not granted. It calls
     * platform methods added in Android 6.0 directly, without the version check used by
     * requestPermissions.
     */
    public static void requestPermisssions(Context context, String[] permissions, int requestCode) {
        if (context != null && permissions != null) {
            if (permissions != null && permissions.length > 0 && !isHasPermisssions(context, permissions)) {
                ((Activity)context).requestPermissions(permissions, requestCode);
            } else {
                return;
            }
        }
    }
}
