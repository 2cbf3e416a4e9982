/*
 * Reports free and total space of internal and external storage in bytes and turns byte counts
 * into short numeric strings. Sizes come from StatFs as block count times block size. The external
 * queries return ERROR (-1) when StatFs throws, and formatSize picks a divisor from the size and
 * hands the quotient to format.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class StorageUtils {
    static final int ERROR = -1;

    public static boolean externalMemoryAvailable() {
        // Compares the current external storage state with a decoded constant; true only on an
        // exact match.
        return Environment.getExternalStorageState().equals(Base64Util.decodeString(""));
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = (long) stat.getBlockSize();
        // Both factors are widened to long before multiplying: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000, beyond int range.
        return ((long) stat.getAvailableBlocks()) * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = (long) stat.getBlockSize();
        return ((long) stat.getBlockCount()) * blockSize;
    }

    public static long getAvailableExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = (long) stat.getBlockSize();
            return ((long) stat.getAvailableBlocks()) * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }

    public static long getTotalExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = (long) stat.getBlockSize();
            return ((long) stat.getBlockCount()) * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }

    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    public static String formatSize(long size, int type) {
        try {
            // Thresholds are strict: exactly 1048576 falls to the 1024 divisor and formats 1024,
            // while 1,572,864 goes to the 1048576 divisor, giving 1.5 before formatting. Values up
            // to 1024, including -1, are returned unformatted.
            if (size > 1073741824) {
                return format(((double) size) / 1073741824.0d, type);
            } else if (size > 1048576) {
                return format(((double) size) / 1048576.0d, type);
            } else if (size <= 1024) {
                return size + "";
            } else {
                return format(((double) size) / 1024.0d, type);
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String format(double input, int type) {
        // Type 1 selects the first decoded pattern and any other value selects the second; a new
        // DecimalFormat is built on every call.
        return new DecimalFormat(type == 1 ? Base64Util.decodeString("") : Base64Util.decodeString("")).format(input);
    }
}
