// Stand-in for WiEngine (not served by any registry): a bar sized by its texture that keeps its
// percentage.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class ProgressTimer extends Node {
	private Texture2D texture;
	private float percentage;

	public static ProgressTimer make(Texture2D texture) {
		ProgressTimer timer = new ProgressTimer();
		timer.texture = texture;
		timer.setContentSize(texture.getWidth(), texture.getHeight());
		return timer;
	}

	public Texture2D getTexture() {
		return texture;
	}

	/**
	 * Ignored here; in WiEngine the style sets how the bar fills.
	 */
	public void setStyle(int style) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
