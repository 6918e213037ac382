/*
 * Draws one image across the whole board. The texture is decoded from the board's resources and
 * loaded on the first draw, and every later draw reuses its handle, because the static flag is
 * never cleared.
 */
package com.evranex.view.options;

import android.graphics.BitmapFactory;

import com.evranex.R;
import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.Element;

import javax.microedition.khronos.opengles.GL10;

/**
 * The backdrop image, drawn across the board. It is loaded as a texture on first use.
 */
public final class Backdrop {

	private static int texture;
	private static boolean loaded = false;

	private Backdrop() {
	}

	public static void draw(final GL10 gl, final Board board) {
		if (!loaded) {
			texture = Element.loadTexture(gl,
					BitmapFactory.decodeResource(board.getResources(), R.drawable.backdrop));
			loaded = true;
		}
		Element.drawTexture(gl, texture);
	}
}
