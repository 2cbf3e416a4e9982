package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils2 {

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

                    Log.i(Base64Util.decodeString(""), permission + ":" + result);
                    if (!result) break;

                }
            }

            return result;
        }

        return false;
    }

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
