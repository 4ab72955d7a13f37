// Stand-in for WiEngine (not served by any registry): the Director runs one scene in the view it
// is attached to and, while that scene runs and it is not paused, ticks the actions of the
// scene's nodes on the main looper about 60 times a second. Nothing is drawn.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYSize;

public class Director {

	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int w, int h);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private View view;
	private Handler handler;
	private Scene runningScene;
	private boolean paused;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (runningScene == null) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			if (!paused) {
				Action.tick(runningScene, (now - lastTick) / 1000f);
			}
			lastTick = now;
			handler.postDelayed(this, 16);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** Starts afresh in the given view: a new activity brings a new view. */
	public void attachInView(View view) {
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
		listeners.clear();
		runningScene = null;
		paused = false;
	}

	public Context getContext() {
		return view.getContext();
	}

	public WYSize getWindowSize() {
		return WYSize.make(view.getWidth(), view.getHeight());
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * Does nothing here; WiEngine's Director shows or hides a frame-rate counter.
	 */
	public void setDisplayFPS(boolean show) {
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
		lastTick = SystemClock.uptimeMillis();
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, 16);
	}

	/** The old scene's actions stop; the new scene's, begun while it was made, run from now on. */
	public void replaceScene(Scene scene) {
		runningScene.cleanup();
		runningScene = scene;
	}

	/** No scene is ever pushed, so the scene popped is the last: the director ends and the
	 * activity closes. */
	public void popScene() {
		end();
		((Activity) view.getContext()).finish();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void end() {
		if (runningScene == null) {
			return;
		}
		runningScene.cleanup();
		runningScene = null;
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorEnded();
		}
	}

	/** Called by the view when its size changes. */
	public void surfaceChanged(int w, int h) {
		for (IDirectorLifecycleListener listener : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			listener.onSurfaceChanged(w, h);
		}
	}

	/** Called by the view on a tap, y counted from the bottom. */
	public void tap(float x, float y) {
		if (runningScene != null) {
			runningScene.tap(x, y);
		}
	}
}
