// Stand-in for WiEngine (not served by any registry): one frame of a sprite, its rectangle.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

public class SpriteFrame extends BaseObject {
	private final WYRect rect;

	public SpriteFrame(WYRect rect) {
		this.rect = rect;
	}

	public WYRect getRect() {
		return rect;
	}
}
