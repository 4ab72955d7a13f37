/*
 * Builds every player animation once and keeps it in a public field for the player to run. The
 * sprite frames are looked up by name, so their atlas has to be in ZwoptexManager before this
 * object is made. Each Animate plays four frames of 0.1 s, 0.4 s in all. The still frames are the
 * fourth frame of each walk, so a stop shows the pose the cycle ends on. Death animations follow
 * the same four-frame pattern with their own prefixes.
 */
package com.ww.game.util;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * The player's walk animations and still frames per direction, and its two death animations.
 */
public class AnimateUtil {

	public Animate playerUpAnimate;
	public Animate playerDownAnimate;
	public Animate playerLeftAnimate;
	public Animate playerRightAnimate;

	public SpriteFrame playerUpFrame;
	public SpriteFrame playerDownFrame;
	public SpriteFrame playerLeftFrame;
	public SpriteFrame playerRightFrame;

	public Animate playerDeadBombAnimate;
	public Animate playerDeadZombieAnimate;

	public AnimateUtil() {
		playerUpAnimate = makeAnimate("soldier_top");
		playerDownAnimate = makeAnimate("soldier_bot");
		playerLeftAnimate = makeAnimate("soldier_left");
		playerRightAnimate = makeAnimate("soldier_right");
		// The still frames are the frame the player is first shown with.
		playerUpFrame = ZwoptexManager.getSpriteFrame("soldier_top_0004.png");
		playerDownFrame = ZwoptexManager.getSpriteFrame("soldier_bot_0004.png");
		playerLeftFrame = ZwoptexManager.getSpriteFrame("soldier_left_0004.png");
		playerRightFrame = ZwoptexManager.getSpriteFrame("soldier_right_0004.png");
		playerDeadBombAnimate = makeAnimate("soldier_dead_from_b");
		playerDeadZombieAnimate = makeAnimate("soldier_dead_from_z");
	}

	/** Frames prefix_0001.png to prefix_0004.png, 0.1 s each. */
	private Animate makeAnimate(String prefix) {
		Animation animation = (Animation) new Animation(0).autoRelease();
		for (int i = 1; i <= 4; i++) {
			// For i = 1 and prefix "soldier_top" this asks for "soldier_top_0001.png".
			animation.addFrame(0.1f, ZwoptexManager.getSpriteFrame(prefix
					+ String.format("_%04d.png", i)));
		}
		return (Animate) Animate.make(animation).autoRelease();
	}
}
