// Stand-in for WiEngine (not served by any registry): an image's size and the colour of its first
// pixel; applying a colour filter maps the image's own colour. Nothing is uploaded or drawn.
package com.wiyun.engine.opengl;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.filters.MappingColorFilter;
import com.wiyun.engine.nodes.Director;

public class Texture2D extends BaseObject {
	private final float width, height;
	private final int imageColor;
	private int color;
	private MappingColorFilter filter;

	private Texture2D(float width, float height, int color) {
		this.width = width;
		this.height = height;
		this.imageColor = color;
		this.color = color;
		TextureManager.getInstance().textures.add(this);
	}

	private static Texture2D make(Bitmap bitmap) {
		return new Texture2D(bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixel(0, 0));
	}

	/** A PNG of res/drawable. */
	public static Texture2D makePNG(int resId) {
		return make(BitmapFactory.decodeResource(Director.getInstance().getContext()
				.getResources(), resId));
	}

	/** A PNG of the assets; a missing one fails at once. */
	public static Texture2D makePNG(String path) {
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(path);
			try {
				return make(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("no image asset " + path, e);
		}
	}

	public Texture2D clone(int id) {
		return new Texture2D(width, height, imageColor);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setColorFilter(MappingColorFilter filter) {
		this.filter = filter;
	}

	public void applyFilter() {
		color = filter.map(imageColor);
	}

	public int getColor() {
		return color;
	}
}
