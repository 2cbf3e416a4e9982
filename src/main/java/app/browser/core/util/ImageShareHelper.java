/*
 * Helpers for saving web images. One saveBitmap overload puts a long-click listener on the web
 * view; the other runs SaveImageTask on the proxy thread pool. getBitmap downloads an image and
 * Base64ToBitmap decodes one. saveToSystemGallery writes a bitmap through MediaStore and posts a
 * result toast to the main thread. FORMATS and MIME_TYPES are parallel arrays indexed by the same
 * which.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageShareHelper {
    /**
     * The order here must match MIME_TYPES and the 0/1/2 mapping noted on saveToSystemGallery.
     */
    private static final Bitmap.CompressFormat[] FORMATS = {Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.WEBP};
    private static final String[] MIME_TYPES = {"image/jpeg", "image/png", "image/webp"};

    public static void givePermission(Activity activity) {
        // Requests two permissions with request code 1; the answer arrives in the activity's
        // permission callback.
        PermissionUtils.requestPermisssions(activity, new String[]{Base64Util.decodeString(""), Base64Util.decodeString("")}, 1);
    }

    public static void givePermissionSimple(Activity activity, boolean flag) {
        givePermission(activity);
    }

    public static void saveBitmap(Activity activity, WebView webView) {
        webView.setOnLongClickListener(new WebImageLongClickListener(activity, webView));
    }

    public static void saveBitmap(Activity context, String url, int which) {
        ThreadPools.getThreadProxyPool().execute(new SaveImageTask(url, context, which));
    }

    public static Bitmap Base64ToBitmap(String base64) {
        // Expects plain base64, so a data: prefix is not stripped. Invalid base64 throws
        // IllegalArgumentException, and decodeByteArray returns null when the bytes are not an
        // image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(Context context, String url) {
        try {
            // This is a blocking network read, so it must run off the main thread. Any exception
            // returns null, and decodeStream also returns null for data that is not an image.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // which: 0 JPEG, 1 PNG, 2 WEBP
    public static void saveToSystemGallery(Context context, Bitmap bitmap, int which) {
        String message;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // The display name is the current time in milliseconds, with no file extension.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
            // A which outside 0 to 2 throws out of the array. The catch below turns this into the
            // failure message.
            values.put(MediaStore.Images.Media.MIME_TYPE, MIME_TYPES[which]);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If insert returned null, opening the stream fails here and also ends in the catch.
            OutputStream os = resolver.openOutputStream(uri);
            // Quality 100 is the highest; PNG is lossless and ignores it.
            bitmap.compress(FORMATS[which], 100, os);
            os.close();
            message = Base64Util.decodeString("");
        } catch (Exception e) {
            message = Base64Util.decodeString("");
        }
        // Posted to the main thread, because this method may run on a pool thread and a toast
        // needs the main looper.
        AppConfig.runInMainThread(new ShowToastRunnable(context, message));
    }
}
