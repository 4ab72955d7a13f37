/*
 * Robolectric tests of MainActivity from launch to exit. They run on an 800x480 dp landscape
 * configuration unless a test overrides it. They check that the first scene waits for a landscape
 * layout and is made only once, and what each button of the exit dialog does. They also check the
 * pay switch, that the ad object exists, and that the lifecycle is passed on to the Director.
 * Online parameters are faked by writing to the "online_config" shared preferences. Ad and
 * analytics calls are checked through the text they log, collected by ShadowLog.
 */
package com.ww.boomman.en;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.LoadingScence;
import com.ww.game.scence.StartScence;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainActivityTest {

	private static void setOnlineParam(Context context, String key, String value) {
		// commit writes at once, so the next read of the parameter already sees it.
		context.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** Taps "Exit" on the start screen, then the dialog's button. */
	private static void exit(MainActivity activity, int button) {
		// Child 1 of the start screen is the Exit button.
		GameRunner.tap(activity, activity.startScence.getChildren().get(1));
		// Lets the tap be handled so the dialog exists before its button is clicked.
		GameRunner.run(100);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		GameRunner.run(100);
	}

	/**
	 * Joins every message of one tag with newlines, so contains can search them all at once.
	 */
	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void start() {
		MainActivity activity = GameRunner.launch().get();
		assertTrue(GameRunner.running() instanceof StartScence);
		// The shown start screen is the very object the activity keeps.
		assertSame(activity.startScence, GameRunner.running());
		assertTrue(GameRunner.startGame(activity) instanceof GameScence);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port")
	public void startWaitsForTheRequestedOrientationAndHappensOnce() {
		MainActivity activity = GameRunner.launch().get();
		// In portrait nothing has started yet: no scene and no DataUtil.
		assertNull(GameRunner.running());
		assertNull(activity.dataUtil);

		// A landscape-sized layout is what starts the loading scene.
		activity.findViewById(R.id.wyv).layout(0, 0, 800, 480);
		Node loading = GameRunner.running();
		assertTrue(loading instanceof LoadingScence);
		// Rotating away and back keeps the same loading scene, so startup happens only once.
		activity.findViewById(R.id.wyv).layout(0, 0, 480, 800);
		activity.findViewById(R.id.wyv).layout(0, 0, 800, 480);
		assertSame(loading, GameRunner.running());
	}

	@Test
	public void exitSureFreesAndClosesThenStartsTheAds() {
		MainActivity activity = GameRunner.launch().get();
		exit(activity, AlertDialog.BUTTON_POSITIVE);
		assertNull(GameRunner.running());
		// The positive button ends the engine and finishes the activity, and the ads are still
		// shown.
		assertTrue(activity.isFinishing());
		assertTrue(logs("Airpush").contains("smart wall ad"));
		assertTrue(logs("Airpush").contains("icon ad"));
	}

	@Test
	public void exitMoreOpensTheGpParamOrTheFixedStoreLink() {
		MainActivity activity = GameRunner.launch().get();
		// Without a "gp" parameter the fixed default store page opens. Once "gp" is set, its value
		// is opened with ACTION_VIEW.
		exit(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.lp.husbandrun",
				shadowOf(activity).getNextStartedActivity().getDataString());

		setOnlineParam(activity, "gp", "market://details?id=com.ww.other");
		exit(activity, AlertDialog.BUTTON_NEGATIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.ww.other", intent.getDataString());
	}

	@Test
	public void exitRateOpensThisPackageAndGivesGoldOnce() {
		MainActivity activity = GameRunner.launch().get();
		exit(activity, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.ww.boomman.en",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The app starts with 2000 gold, so rating gives 3000. The second rating leaves 5000, so
		// the reward is given only once.
		assertEquals(5000, activity.dataUtil.getGoldMoney());

		exit(activity, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(5000, activity.dataUtil.getGoldMoney());
	}

	@Test
	public void isPayOnlyForPay() {
		MainActivity activity = GameRunner.launch().get();
		// Only the value "pay" turns it on. An absent parameter and "free" both give false.
		assertFalse(activity.isPay());
		setOnlineParam(activity, "mz-1", "free");
		assertFalse(activity.isPay());
		setOnlineParam(activity, "mz-1", "pay");
		assertTrue(activity.isPay());
	}

	@Test
	public void theAdsObjectExistsFromStartSoTheOfferShows() {
		MainActivity activity = GameRunner.launch().get();
		assertNotNull(activity.airpush);
		// Works straight after launch because the ad object is made at startup.
		activity.showOffer();
		assertTrue(logs("Airpush").contains("smart wall ad"));
	}

	@Test
	public void lifecyclePausesResumesAndEndsTheDirector() {
		ActivityController<MainActivity> controller = GameRunner.launch();
		// Pausing the activity pauses the Director and the analytics session.
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		assertTrue(logs("MobclickAgent").contains("session paused"));
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		// After full teardown no scene is left running.
		controller.pause().stop().destroy();
		assertNull(GameRunner.running());
	}
}
