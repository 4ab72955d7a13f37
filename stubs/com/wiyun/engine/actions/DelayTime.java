// Stand-in for WiEngine (not served by any registry): waits for its duration.
package com.wiyun.engine.actions;

public class DelayTime extends FiniteTimeAction {

	public static DelayTime make(float duration) {
		DelayTime delay = new DelayTime();
		delay.duration = duration;
		return delay;
	}
}
