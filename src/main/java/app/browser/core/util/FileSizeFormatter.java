/*
 * Asks the media scanner to index one file by its absolute path. No MIME type or callback is
 * passed, so the call returns without waiting for the scan.
 */
package app.browser.core.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileSizeFormatter {
    public static void addToMediaStore(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
