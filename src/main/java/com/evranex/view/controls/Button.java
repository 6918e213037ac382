/*
 * A clickable element of fixed height with two flags: touches mark it pressed, and the owner of a
 * row of choices marks it selected. click hands the button to its one listener. getFill reads both
 * flags each time it is asked, so a change shows on the next frame.
 */
package com.evranex.view.controls;

import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.Style;

/**
 * A box with centred words that calls its listener when clicked. Its colour tells a plain button,
 * a pressed one and a selected one (the chosen value of a row) apart.
 */
public class Button extends Element {

	public static final Style STYLE = new Style(0.045f, 0xffffffff);

	/**
	 * Every button is 0.12 high in board units, whatever its width.
	 */
	private static final float HEIGHT = 0.12f;

	private static final float[] PLAIN = { 0.2f, 0.33f, 0.55f, 1f };
	private static final float[] PRESSED = { 0.1f, 0.55f, 0.75f, 1f };
	private static final float[] SELECTED = { 0.65f, 0.45f, 0.05f, 1f };

	private ButtonListener listener = null;
	private boolean selected = false;
	private boolean pressed = false;

	public Button(final float x, final float y, final float width,
			final Style style, final String text) {
		this(x, y, width, style, text, null);
	}

	public Button(final float x, final float y, final float width,
			final Style style, final String text, final String shortText) {
		super(x, y, width, HEIGHT, style, text, shortText, true);
	}

	public final void setListener(final ButtonListener listener) {
		this.listener = listener;
	}

	public final void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void press() {
		pressed = true;
	}

	/**
	 * Drops the pressed mark of a touch; the selected mark stays.
	 */
	public final void clearSelection() {
		pressed = false;
	}

	public final void click() {
		// With no listener set, a click does nothing.
		if (listener != null) {
			listener.onButtonClick(this);
		}
	}

	@Override
	protected final float[] getFill() {
		// Pressed wins over selected, so a selected button that is being touched shows the pressed
		// colour until clearSelection.
		return pressed ? PRESSED : selected ? SELECTED : PLAIN;
	}
}
