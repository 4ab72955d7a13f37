// Stand-in for WiEngine (not served by any registry): toggles its node's visibility the given
// number of times over its duration, and leaves it visible.
package com.wiyun.engine.actions;

public class Blink extends FiniteTimeAction {
	private int times;

	public static Blink make(float duration, int times) {
		Blink blink = new Blink();
		blink.duration = duration;
		blink.times = times;
		return blink;
	}

	@Override
	protected void update() {
		float slice = duration / times;
		target.setVisible(isDone() || elapsed % slice < slice / 2);
	}
}
