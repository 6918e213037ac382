/*
 * Immutable text settings: a size of 0.04 on a 1000-pixel-tall board draws 40-pixel text.
 */
package com.evranex.engine.ui;

/**
 * How an element draws its words: the text size, as a share of the board's height, and the colour
 * of text before any colour mark.
 */
public final class Style {

	public final float size;
	public final int color;

	public Style(final float size, final int color) {
		this.size = size;
		this.color = color;
	}
}
