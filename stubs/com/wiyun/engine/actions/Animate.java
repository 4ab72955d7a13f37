// Stand-in for WiEngine (not served by any registry): shows the frames of an animation on its
// sprite, each for its time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Animate extends FiniteTimeAction {
	private Animation animation;

	public static Animate make(Animation animation) {
		Animate animate = new Animate();
		animate.animation = animation;
		animate.duration = animation.getDuration();
		return animate;
	}

	public Animate copy() {
		return make(animation);
	}

	@Override
	protected void update() {
		((Sprite) target).setDisplayFrame(animation.getFrameAt(elapsed));
	}
}
