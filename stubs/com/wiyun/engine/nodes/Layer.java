// Stand-in for WiEngine (not served by any registry): a node as large as the window, anchored at
// its lower-left corner.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {

	public Layer() {
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
		setAnchorX(0);
		setAnchorY(0);
	}
}
