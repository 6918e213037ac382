/*
 * A plain element with no style or text that only draws one fixed fill; the last of its four
 * values, 0.6, is what lets the backdrop show through.
 */
package com.evranex.view.controls;

import com.evranex.engine.ui.Element;

/**
 * A dark, half see-through box that a page's controls stand on.
 */
public class Panel extends Element {

	private static final float[] FILL = { 0f, 0f, 0f, 0.6f };

	public Panel(final float x, final float y, final float width, final float height) {
		super(x, y, width, height, null, null, null, false);
	}

	@Override
	protected final float[] getFill() {
		return FILL;
	}
}
