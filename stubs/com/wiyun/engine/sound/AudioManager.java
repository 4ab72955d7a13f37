// Stand-in for WiEngine (not served by any registry): keeps the loaded effects and logs what it
// would play; no sound is made.
package com.wiyun.engine.sound;

import java.util.HashSet;
import java.util.Set;

import android.util.Log;

public class AudioManager {
	private static final Set<Integer> effects = new HashSet<Integer>();

	public static void preloadEffect(int resId) {
		effects.add(resId);
	}

	public static void playEffect(int resId) {
		preloadEffect(resId);
		Log.d("AudioManager", "play effect " + resId);
	}

	public static void removeAllEffects() {
		effects.clear();
	}

	/**
	 * Does nothing here; WiEngine resumes paused background music.
	 */
	public static void resumeBackgroundMusic() {
	}
}
