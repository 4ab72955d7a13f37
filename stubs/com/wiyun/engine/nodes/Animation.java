// Stand-in for WiEngine (not served by any registry): frames, each with its time.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

public class Animation extends BaseObject {
	private final List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
	private final List<Float> ends = new ArrayList<Float>();
	private float duration;

	public Animation(int id) {
	}

	public void addFrame(float delay, SpriteFrame frame) {
		frames.add(frame);
		duration += delay;
		ends.add(duration);
	}

	public void addFrame(float delay, WYRect rect) {
		addFrame(delay, new SpriteFrame(rect));
	}

	public float getDuration() {
		return duration;
	}

	/** The frame shown at the given time, the last one from the end on. */
	public SpriteFrame getFrameAt(float time) {
		for (int i = 0; i < frames.size(); i++) {
			if (time < ends.get(i)) {
				return frames.get(i);
			}
		}
		return frames.get(frames.size() - 1);
	}
}
