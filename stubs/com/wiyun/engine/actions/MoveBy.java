// Stand-in for WiEngine (not served by any registry): moves its node by (dx, dy) over its duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends FiniteTimeAction {
	private float dx, dy, done;

	public static MoveBy make(float duration, float dx, float dy) {
		MoveBy move = new MoveBy();
		move.duration = duration;
		move.dx = dx;
		move.dy = dy;
		return move;
	}

	@Override
	public void start(Node target) {
		done = 0;
		super.start(target);
	}

	@Override
	protected void update() {
		float step = progress() - done;
		done += step;
		target.setPosition(target.getPositionX() + dx * step, target.getPositionY() + dy * step);
	}
}
