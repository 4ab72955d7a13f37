/*
 * Shows a countdown label over a parent node, driven by a DelayTime that runs on the label itself.
 * Each engine update subtracts the frame time from timeLeft and redraws the whole seconds rounded
 * up, so 2.3 s left reads "3". When the delay stops, the label is taken off the parent.
 */
package com.ww.boomman.gamelayerui;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.ww.game.layer.GameMainLayer;

/**
 * A countdown above a node: the whole seconds left, removed when the time is up.
 */
public class StateTimeShow {

	private Node parent;
	private Label timeLabel;
	private float timeLeft;

	public StateTimeShow(GameMainLayer gameMainLayer, Node parent, float seconds) {
		this.parent = parent;
		this.timeLeft = seconds;
		timeLabel = Label.make(String.valueOf((int) Math.ceil(seconds)), 16,
				"gametext.ttf", false, 0, 0);
		// Parent coordinates: centred across the parent and DP(16) above its top edge.
		timeLabel.setPosition(parent.getWidth() / 2, parent.getHeight() + gameMainLayer.DP(16));
		timeLabel.autoRelease();
		parent.addChild(timeLabel);

		DelayTime countdown = (DelayTime) DelayTime.make(seconds).autoRelease();
		countdown.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {
				timeLeft -= dt;
				// Clamped at zero so a last update whose dt overshoots never shows a negative
				// count.
				timeLabel.setText(String.valueOf((int) Math.ceil(Math.max(0, timeLeft))));
			}

			@Override
			public void onStop(int pointer) {
				destroy();
			}

			@Override
			public void onStart(int pointer) {

			}
		});
		timeLabel.runAction(countdown);
	}

	public void destroy() {
		parent.removeChild(timeLabel, true);
	}
}
