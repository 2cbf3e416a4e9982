/*
 * Stores string settings in the private SharedPreferences file "config". SetConfig uses commit,
 * which writes synchronously and blocks the caller until the value is saved. GetAllConfig returns
 * every stored entry; GetConfig returns defValue for a missing key.
 */
package app.browser.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class ConfigLoader {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static Map<String, ?> GetAllConfig(Context context) {
        return getPreferences(context).getAll();
    }
}
