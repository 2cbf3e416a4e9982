/*
 * A pass-through: whatever goes in comes back unchanged, null included, and no exception is ever
 * thrown.
 */
package app.webshell.browser;

public class Base64Util {
    // The strings of the app are kept as they are given: nothing is decoded.
    public static String decodeString(String s) {
        return s;
    }
}
