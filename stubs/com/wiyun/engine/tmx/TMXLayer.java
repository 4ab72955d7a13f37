// Stand-in for WiEngine (not served by any registry): one layer's tile ids. Tile coordinates
// count rows from the top; positions are the tile's lower-left corner, y counted from the bottom.
package com.wiyun.engine.tmx;

import com.wiyun.engine.types.WYDimension;
import com.wiyun.engine.types.WYPoint;

public class TMXLayer {
	private final int width, height;
	private final float tileWidth, tileHeight;
	private final int[] gids;

	TMXLayer(int width, int height, float tileWidth, float tileHeight, int[] gids) {
		this.width = width;
		this.height = height;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.gids = gids;
	}

	public int getLayerWidth() {
		return width;
	}

	public int getLayerHeight() {
		return height;
	}

	public float getTileWidth() {
		return tileWidth;
	}

	public float getTileHeight() {
		return tileHeight;
	}

	public int getTileGid(int x, int y) {
		return gids[y * width + x];
	}

	public void removeTileAt(int x, int y) {
		gids[y * width + x] = 0;
	}

	public WYDimension getTileCoordinateAt(float x, float y) {
		return new WYDimension((int) Math.floor(x / tileWidth),
				height - 1 - (int) Math.floor(y / tileHeight));
	}

	public WYPoint getPositionAt(int x, int y) {
		return WYPoint.make(x * tileWidth, (height - 1 - y) * tileHeight);
	}
}
