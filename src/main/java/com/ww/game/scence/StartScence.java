/*
 * Adds two centred text buttons, Start at 60% and Exit at 40% of the scene height. Start switches
 * to the game through LoadingScence. Exit hands over to mainActivity.exit. Start is added first,
 * so it is child 0 and Exit is child 1, which the tests rely on.
 */
package com.ww.game.scence;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.ww.boomman.en.MainActivity;
import com.ww.boomman.en.R;

/**
 * The start screen: "Start" opens the game, "Exit" asks whether to leave.
 */
public class StartScence extends Scene {

	public StartScence(final MainActivity mainActivity) {
		addButton(mainActivity, R.string.start, getHeight() * 0.6f, new Runnable() {

			@Override
			public void run() {
				// Set before LoadingScence is made, so its delay leads to GameScence.
				mainActivity.scenceType = MainActivity.GAMEIN;
				Director.getInstance().replaceScene(new LoadingScence(mainActivity));
			}
		});
		addButton(mainActivity, R.string.exit, getHeight() * 0.4f, new Runnable() {

			@Override
			public void run() {
				mainActivity.exit();
			}
		});
	}

	private void addButton(MainActivity mainActivity, int textId, float y, Runnable click) {
		Button button = Button.make(Label.make(mainActivity.getString(textId), 32,
				"gametext.ttf", false, 0, 0), click);
		button.setPosition(getWidth() / 2, y);
		button.autoRelease();
		addChild(button);
	}
}
