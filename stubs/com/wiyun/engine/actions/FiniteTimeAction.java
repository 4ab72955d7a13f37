// Stand-in for WiEngine (not served by any registry): an action that ends after its duration.
package com.wiyun.engine.actions;

public class FiniteTimeAction extends Action {
	protected float duration;

	/** How far the action has come, from 0 to 1. */
	protected float progress() {
		return duration <= 0 ? 1 : Math.min(1, elapsed / duration);
	}

	@Override
	protected boolean isDone() {
		return elapsed >= duration;
	}
}
