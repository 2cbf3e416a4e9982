/*
 * Static helpers for signing request parameters and for symmetric encryption. getEncryptSign joins
 * a parameter map's values through generatePlainText and then digests the result with md5Encrypt.
 * aesEncrypt and aesDecrypt are inverses: each builds its cipher from a decoded transformation
 * name and uses the pass string's bytes as the key. Ciphertext travels as unwrapped Base64. No
 * state is shared between calls, and each failure is printed and returned as null.
 */
package com.webapp.client.net;

import app.webshell.browser.Base64Util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String TAB = "|";
    private static final String AES_KEY = "REPLACE_WITH_KEY";

    /**
     * Returns null when the digest step fails, so callers must check before using the signature.
     */
    public static String getEncryptSign(final Map<String, String> params) {
        final String plainText = generatePlainText(params);
        return md5Encrypt(plainText);
    }

    public static String aesEncrypt(final String content, final String pass) {
        // This charset name encodes both the key and the plaintext, so aesDecrypt must use the
        // same one for the text to round-trip.
        final String TAG = Base64Util.decodeString("");
        if (content != null && pass != null) {
            try {
                final String algorithem = Base64Util.decodeString("");
                final Cipher cipher = Cipher.getInstance(algorithem);
                // The key is the raw bytes of pass, and an AES key must be 16, 24 or 32 bytes
                // long; any other length makes init throw, and the method then returns null.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pass.getBytes(TAG), "AES"));
                final byte[] encBytes = cipher.doFinal(content.getBytes(TAG));
                // NO_WRAP keeps the Base64 on one line, which matches the NO_WRAP decode in
                // aesDecrypt.
                return new String(Base64.encode(encBytes, Base64.NO_WRAP));
            }
            catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String aesDecrypt(final String content, final String pass) {
        final String TAG = Base64Util.decodeString("");
        if (content != null && pass != null) {
            try {
                final String algorithem = Base64Util.decodeString("");
                final Cipher cipher = Cipher.getInstance(algorithem);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pass.getBytes(TAG), "AES"));
                final byte[] decode = Base64.decode(content, Base64.NO_WRAP);
                final byte[] encBytes = cipher.doFinal(decode);
                return new String(encBytes, TAG);
            }
            catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Only values are joined, with no keys and no separator, in the order ParamEntryComparator
     * gives; a null or empty map yields an empty string, and a null value is appended as the text
     * null.
     */
    public static String generatePlainText(final Map<String, String> paramsMap) {
        String plainTxt = "";
        if (paramsMap != null && paramsMap.size() > 0) {
            final List<Map.Entry<String, String>> params = new ArrayList<Map.Entry<String, String>>(paramsMap.entrySet());
            Collections.sort(params, new ParamEntryComparator());
            for (final Map.Entry<String, String> entry : params) {
                plainTxt += entry.getValue();
            }
            return plainTxt;
        }
        return plainTxt;
    }

    public static String md5Encrypt(final String input) {
        try {
            final String algorithem = "";
            final MessageDigest md5 = MessageDigest.getInstance(algorithem);
            final String charset = "";
            md5.update(input.getBytes(charset));
            final StringBuffer sb = new StringBuffer();
            final byte[] digest = md5.digest();
            for (final byte b : digest) {
                // Masking with 0xFF turns the signed byte into the range 0 to 255 before
                // formatting, so a byte of -1 is formatted as 255.
                sb.append(String.format(Base64Util.decodeString(""), b & 0xFF));
            }
            return sb.toString();
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
