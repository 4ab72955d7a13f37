// Stand-in for WiEngine (not served by any registry): a node sized by its texture or frame, with
// an alpha; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private int alpha = 255;

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setContentSize(texture.getWidth(), texture.getHeight());
		return sprite;
	}

	public void setDisplayFrame(SpriteFrame frame) {
		setContentSize(frame.getRect().width, frame.getRect().height);
	}

	public void setAutoFit(boolean autoFit) {
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}
}
