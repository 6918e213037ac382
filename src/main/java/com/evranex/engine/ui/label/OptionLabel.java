/*
 * Fixes the height of option labels at 0.14 of the board and never centres their text; the shorter
 * constructor also places them in a column starting 0.06 across and 0.25 wide.
 */
package com.evranex.engine.ui.label;

import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.Style;

/**
 * Words that name an option, left-aligned.
 */
public class OptionLabel extends Element {

	public static final Style TEXT_STYLE = new Style(0.04f, 0xffaaaaaa);

	private static final float HEIGHT = 0.14f;

	public OptionLabel(final float x, final float y, final float width,
			final Style style, final String text) {
		super(x, y, width, HEIGHT, style, text, null, false);
	}

	/**
	 * A label in the left column, with a short text for a board narrower than it is tall.
	 */
	public OptionLabel(final float y, final Style style, final String text,
			final String shortText) {
		super(0.06f, y, 0.25f, HEIGHT, style, text, shortText, false);
	}
}
