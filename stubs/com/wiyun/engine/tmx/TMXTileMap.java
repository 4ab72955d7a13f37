// Stand-in for WiEngine (not served by any registry): reads a plain TMX map from res/raw (CSV
// layer data, no tileset) into its layers; nothing is drawn. It is anchored at its lower-left
// corner.
package com.wiyun.engine.tmx;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

public class TMXTileMap extends Node {
	private final Map<String, TMXLayer> layers = new HashMap<String, TMXLayer>();

	public static TMXTileMap make(int resId) {
		TMXTileMap map = new TMXTileMap();
		map.setAnchorX(0);
		map.setAnchorY(0);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(Director.getInstance().getContext().getResources()
					.openRawResource(resId), "UTF-8");
			int width = 0, height = 0, tileWidth = 0, tileHeight = 0;
			String layer = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("map")) {
					width = Integer.parseInt(parser.getAttributeValue(null, "width"));
					height = Integer.parseInt(parser.getAttributeValue(null, "height"));
					tileWidth = Integer.parseInt(parser.getAttributeValue(null, "tilewidth"));
					tileHeight = Integer.parseInt(parser.getAttributeValue(null, "tileheight"));
					map.setContentSize(width * tileWidth, height * tileHeight);
				} else if (parser.getName().equals("layer")) {
					layer = parser.getAttributeValue(null, "name");
				} else if (parser.getName().equals("data")) {
					String[] cells = parser.nextText().trim().split("\\s*,\\s*");
					int[] gids = new int[cells.length];
					for (int i = 0; i < cells.length; i++) {
						gids[i] = Integer.parseInt(cells[i]);
					}
					map.layers.put(layer, new TMXLayer(width, height, tileWidth, tileHeight, gids));
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read the TMX map " + resId, e);
		}
		return map;
	}

	public TMXLayer getLayer(String name) {
		return layers.get(name);
	}
}
