// Stand-in for WiEngine (not served by any registry): there are no atlases; each frame is the
// asset PNG of its own name, loaded once and kept. A missing frame fails at once.
package com.wiyun.engine.utils;

import java.util.HashMap;
import java.util.Map;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class ZwoptexManager {
	private static final Map<String, Texture2D> frames = new HashMap<String, Texture2D>();

	private static Texture2D frame(String name) {
		if (!frames.containsKey(name)) {
			frames.put(name, Texture2D.makePNG(name));
		}
		return frames.get(name);
	}

	public static Sprite makeSprite(String frameName) {
		return Sprite.make(frame(frameName));
	}

	public static SpriteFrame getSpriteFrame(String frameName) {
		return new SpriteFrame(getFrameRect(null, frameName));
	}

	/** The atlas name is not needed, as every frame is its own file. */
	public static WYRect getFrameRect(String zwoptexName, String frameName) {
		Texture2D texture = frame(frameName);
		return WYRect.make(0, 0, texture.getWidth(), texture.getHeight());
	}

	public static void removeAllZwoptex() {
		frames.clear();
	}
}
