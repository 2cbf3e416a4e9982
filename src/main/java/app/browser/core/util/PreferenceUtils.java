/*
 * Reads and writes values in one shared-preferences file named "spn", opened lazily by whichever
 * accessor runs first and then cached in a static field. Every method repeats the same null check,
 * so the Context passed after that first call is not used.
 */
package app.browser.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils
{
	
	/**
	 * Shared by all accessors; once set it is kept for the life of the process.
	 */
	private static SharedPreferences sharedPrefs;
	public static boolean getBoolean(Context context, String key, Boolean defValue )
	{
		if (sharedPrefs == null)
		{
			sharedPrefs = context.getSharedPreferences(
					"spn", android.content.Context.MODE_MULTI_PROCESS);
		}
		 
		return sharedPrefs.getBoolean(key, defValue);
	}
	
	public static String getString(Context context, String key, String defValue )
	{
		if (sharedPrefs == null)
		{
			sharedPrefs = context.getSharedPreferences(
					"spn", android.content.Context.MODE_MULTI_PROCESS);
		}
		 
		return sharedPrefs.getString(key, defValue);
	}
	
public static void putInt(Context context, String key, int value) {
		
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(
					"spn", Context.MODE_MULTI_PROCESS);
		}
		
		// commit writes synchronously, so putInt blocks until the value is stored; its success
		// result is dropped.
		sharedPrefs.edit().putInt(key, value).commit();
	}
	
	public static int getInt(Context context, String key, int defValue) {
		
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(
					"spn", Context.MODE_MULTI_PROCESS);
		}
		
		return sharedPrefs.getInt(key, defValue);
	}
	
	public static long getLong(Context context, String key, long defValue) {
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(
					"spn", Context.MODE_MULTI_PROCESS);
		}

		return sharedPrefs.getLong(key, defValue);
	}
}
