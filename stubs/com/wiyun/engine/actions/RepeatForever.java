// Stand-in for WiEngine (not served by any registry): runs its inner action over and over on the
// same node; it never ends by itself.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private FiniteTimeAction inner;

	public static RepeatForever make(FiniteTimeAction inner) {
		RepeatForever repeat = new RepeatForever();
		repeat.inner = inner;
		return repeat;
	}

	@Override
	protected void update() {
		inner.target = target;
		inner.elapsed = inner.duration <= 0 ? 0 : elapsed % inner.duration;
		inner.update();
	}
}
