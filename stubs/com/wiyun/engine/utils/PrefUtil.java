// Stand-in for WiEngine (not served by any registry): the values live in the app's default
// SharedPreferences.
package com.wiyun.engine.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
	}

	public static boolean getBoolPref(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void setBoolPref(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static int getIntPref(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void setIntPref(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static String getStringPref(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void setStringPref(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
