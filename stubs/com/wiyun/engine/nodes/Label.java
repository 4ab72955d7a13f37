// Stand-in for WiEngine (not served by any registry): a node that keeps its text and takes its
// size from the text measured with the font; nothing is drawn.
package com.wiyun.engine.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {
	private final Paint paint = new Paint();
	private String text;

	/** fontPath names a font in the assets; the last three arguments change nothing here. */
	public static Label make(String text, float fontSize, String fontPath,
			boolean option, float lineWidth, int alignment) {
		Label label = new Label();
		label.paint.setTextSize(fontSize);
		label.paint.setTypeface(Typeface.createFromAsset(Director.getInstance()
				.getContext().getAssets(), fontPath));
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(paint.measureText(text), paint.getTextSize());
	}

	public String getText() {
		return text;
	}

	/**
	 * The colour is dropped here; WiEngine's Label tints its text with it.
	 */
	public void setColor(WYColor3B color) {
	}
}
