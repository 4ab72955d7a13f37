// Stand-in for the ad service (not served by any registry): each ad call logs what it would
// show; no network is used and no ad is shown.
package com.piscrlnN.exqMQKCC40897;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.d(TAG, "ads for " + context.getPackageName());
	}

	public void startSmartWallAd() {
		Log.d(TAG, "smart wall ad");
	}

	public void startDialogAd() {
		Log.d(TAG, "dialog ad");
	}

	public void startLandingPageAd() {
		Log.d(TAG, "landing page ad");
	}

	public void startPushNotification(boolean test) {
		Log.d(TAG, "push notification ad");
	}

	public void startIconAd() {
		Log.d(TAG, "icon ad");
	}
}
