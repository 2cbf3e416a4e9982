/*
 * Checks that CryptoUtils.generatePlainText joins a map's values in ascending key order, whatever
 * the insertion order, and that signing and AES encryption return null.
 */
package com.webapp.client.net;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    @Test
    public void signSortsValuesByKeyThenStopsAtTheHiddenDigestName() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("c", "3");
        params.put("a", "1");
        params.put("b", "2");
        // The keys were inserted as c, a, b; sorting gives a, b, c, and their values joined with
        // no separator give "123".
        assertEquals("123", CryptoUtils.generatePlainText(params));
        // digest, charset and cipher names are hidden strings: each call hands back null
        assertNull(CryptoUtils.getEncryptSign(params));
        assertNull(CryptoUtils.aesEncrypt("x", "0123456789abcdef"));
    }
}
