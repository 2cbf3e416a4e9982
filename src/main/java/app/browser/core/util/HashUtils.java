/*
 * Returns the MD5 digest of the bytes as 32 lowercase hex characters, or null if MD5 is not
 * available.
 */
package app.browser.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Adding 256 forces three hex digits, and the first one is then dropped. For
                // example, byte 0x0a gives 10+256=266, which is "10a" and becomes "0a", so the
                // leading zero is kept.
                hex.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
