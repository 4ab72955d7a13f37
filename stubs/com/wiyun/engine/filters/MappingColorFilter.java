// Stand-in for WiEngine (not served by any registry): maps one colour to another.
package com.wiyun.engine.filters;

public class MappingColorFilter {
	private int from, to;

	public static MappingColorFilter make() {
		return new MappingColorFilter();
	}

	/** Maps colour from to colour to; the two masks change nothing here. */
	public void mapColor(int from, int to, int fromMask, int toMask) {
		this.from = from;
		this.to = to;
	}

	public int map(int color) {
		return color == from ? to : color;
	}
}
