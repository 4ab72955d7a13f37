// Stand-in for the analytics and online-config service (not served by any registry). No server
// is reached: the online params are read from the app's SharedPreferences file "online_config"
// (an empty string when unset), and sessions are logged.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d(TAG, "update only on wifi: " + onlyWifi);
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "online params are those stored in online_config");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "session resumed: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session paused: " + context.getClass().getSimpleName());
	}
}
