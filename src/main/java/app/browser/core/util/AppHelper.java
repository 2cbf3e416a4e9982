/*
 * Helpers for the update flow. show may ask for runtime permissions on newer Android releases,
 * then starts an UpdateChecker on a new thread. That checker uses getStringContent to fetch remote
 * text and getAppVersionCode to read the installed build for comparison. Network and package
 * lookup failures are not thrown; they come back as an empty string or zero.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppHelper {

    public static void show(final Activity activity, String checkUrl, boolean isOpenEachTime) {

        // Runtime permissions exist only after Lollipop. The request is asynchronous, so the
        // update check below starts without waiting for the user's answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission = Base64Util.decodeString("");

            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                                Base64Util.decodeString(""),
                                permission},
                        1);
            }
        }


        // Runs off the calling thread because UpdateChecker does blocking network I/O.
        new Thread(new UpdateChecker(isOpenEachTime, activity, checkUrl)).start();
    }

    public static String getStringContent(String address) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            // Any failure ends in the catch and yields an empty string. That includes HTTP error
            // statuses, which make getInputStream throw.
            InputStream is = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on both the success and the failure path.
            if (conn != null) conn.disconnect();
        }

        // The collected bytes are decoded with the platform default charset.
        String content = os.toString();
        // drop a single leading marker character if present
        return content.startsWith(Base64Util.decodeString(""))
                ? content.substring(1) : content;
    }

    public static long getAppVersionCode(Context context) {
        long versionCode = 0;

        PackageInfo pi;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is widened to long. If the lookup throws, the method returns 0.
            versionCode = pi.versionCode;
        } catch (Exception e) {

        }

        return versionCode;
    }
}
