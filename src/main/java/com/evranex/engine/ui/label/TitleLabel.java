/*
 * Fixes a heading's height at 0.12 of the board and centres each line of its text.
 */
package com.evranex.engine.ui.label;

import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.Style;

/**
 * A page's heading, centred.
 */
public class TitleLabel extends Element {

	private static final float HEIGHT = 0.12f;

	public TitleLabel(final float x, final float y, final float width,
			final Style style, final String text) {
		super(x, y, width, HEIGHT, style, text, null, true);
	}
}
