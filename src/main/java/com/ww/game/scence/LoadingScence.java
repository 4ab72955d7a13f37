/*
 * Puts a centred loading label on the screen, preloads the three effects that GameMainLayer plays,
 * and runs a 0.5 s DelayTime on the scene itself. When it stops, the callback replaces the running
 * scene. Which scene comes next depends on mainActivity.scenceType as read at that moment, not
 * when the loading scene was built.
 */
package com.ww.game.scence;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.ww.boomman.en.MainActivity;
import com.ww.boomman.en.R;

/**
 * Shows a loading label and preloads the sound effects, then goes on to the scene that
 * mainActivity.scenceType asks for: the game for GAMEIN, else the start screen.
 */
public class LoadingScence extends Scene {

	public LoadingScence(final MainActivity mainActivity) {
		Label label = Label.make(mainActivity.getString(R.string.loading), 24,
				"gametext.ttf", false, 0, 0);
		label.setPosition(getWidth() / 2, getHeight() / 2);
		label.autoRelease();
		addChild(label);

		AudioManager.preloadEffect(R.raw.move_step);
		AudioManager.preloadEffect(R.raw.bomber_death_bomb);
		AudioManager.preloadEffect(R.raw.bomber_death_monster);

		// Keeps the loading label on screen for half a second before the switch.
		DelayTime delay = (DelayTime) DelayTime.make(0.5f).autoRelease();
		delay.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {

			}

			@Override
			public void onStop(int pointer) {
				if (mainActivity.scenceType == MainActivity.GAMEIN) {
					Director.getInstance().replaceScene(
							new GameScence(mainActivity));
				} else {
					// Each visit makes a new start screen and stores it before showing it, so
					// mainActivity.startScence is always the one on screen. The tests tap through
					// it.
					mainActivity.startScence = new StartScence(mainActivity);
					Director.getInstance().replaceScene(mainActivity.startScence);
				}
			}

			@Override
			public void onStart(int pointer) {

			}
		});
		runAction(delay);
	}
}
