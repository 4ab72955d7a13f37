// Stand-in for WiEngine (not served by any registry): keeps the textures that were made.
package com.wiyun.engine.opengl;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	final List<Texture2D> textures = new ArrayList<Texture2D>();

	public static TextureManager getInstance() {
		return instance;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
