/*
 * Test helper that drives the app under Robolectric. launch creates and shows MainActivity in
 * landscape, then idles the main looper for a second so the engine can reach its first scene. run
 * advances the looper clock. tap turns a node's centre into view coordinates and sends a down and
 * up pair to the engine view. startGame uses both to get from the start screen to a running
 * GameScence.
 */
package com.ww.boomman.en;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.ww.game.scence.GameScence;

/**
 * The start: launches MainActivity as a landscape device would, lets the engine run, and taps
 * through the view.
 */
public class GameRunner {

	public static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		// Requested before start, because the tests expect the first scene to wait for a landscape
		// layout.
		controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		controller.start().postCreate(null).resume().visible();
		run(1000);
		return controller;
	}

	public static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps the centre of a node through the view, as a finger would. */
	public static void tap(MainActivity activity, Node node) {
		// Starts at the node's centre in its own space. Each ancestor then adds its position less
		// its anchor offset. For a 100-wide node at x 70 with anchor 0.5 under a parent at 0, this
		// gives 50 + 70 - 50 = 70.
		float x = node.getWidth() / 2, y = node.getHeight() / 2;
		for (Node n = node; n != null; n = n.getParent()) {
			x += n.getPositionX() - n.getAnchorX() * n.getWidth();
			y += n.getPositionY() - n.getAnchorY() * n.getHeight();
		}
		View view = activity.findViewById(R.id.wyv);
		long now = SystemClock.uptimeMillis();
		// The engine's y axis points up and the view's points down, so y is flipped against the
		// view height.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() - y, 0));
		// Same time and place as the down event: a tap with no movement.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() - y, 0));
	}

	/** Taps "Start" on the start screen and waits for the game. */
	public static GameScence startGame(MainActivity activity) {
		tap(activity, activity.startScence.getChildren().get(0));
		run(1000);
		// The cast fails if a game is not running a second after the tap.
		return (GameScence) running();
	}

	public static Node running() {
		return Director.getInstance().getRunningScene();
	}
}
