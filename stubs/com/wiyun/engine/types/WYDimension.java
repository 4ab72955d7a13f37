// Stand-in for WiEngine (not served by any registry): a tile coordinate, rows counted from the top.
package com.wiyun.engine.types;

public class WYDimension {
	public int x, y;

	public WYDimension(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
