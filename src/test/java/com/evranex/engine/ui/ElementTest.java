/*
 * Checks Element.layout with a paint of known text size against colour marks, a carriage return
 * and word wrapping.
 */
package com.evranex.engine.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public final class ElementTest {

	/**
	 * Writes each line as a bar followed by text@x#colour for each run, with the colour's alpha
	 * byte dropped.
	 */
	private static String describe(final List<List<Element.Run>> lines) {
		final StringBuilder result = new StringBuilder();
		for (final List<Element.Run> line : lines) {
			result.append('|');
			for (final Element.Run run : line) {
				result.append(String.format("%s@%.0f#%06x ", run.text, run.x, run.color & 0xffffff));
			}
		}
		return result.toString();
	}

	@Test
	public void marksSetColoursAndStartLinesAndWordsWrapAtTheWidth() {
		final Paint paint = new Paint();
		paint.setTextSize(10f);
		final float space = paint.measureText(" ");
		final float rome = paint.measureText("Rome");
		// One pixel wider than "Rome and", so "Veii" has to wrap to the next line.
		final float width = rome + space + paint.measureText("and") + 1f;

		final float veii = paint.measureText("Veii");
		// Each mark digit becomes one colour byte (9 gives ff, 6 gives aa, 0 gives 00), and a mark
		// inside a word starts a new run with no space before it. The closing \r leaves an empty
		// last line, and the starting colour 0xff123456 never shows because the text opens with a
		// mark.
		final String expected = String.format(
				"|Rome@0#ffffff and@%.0f#aaaaaa |Veii@0#aaaaaa ,@%.0f#00ff00 a@%.0f#00ff00 |",
				rome + space, veii, veii + paint.measureText(",") + space);
		assertEquals(expected, describe(Element.layout("$999Rome $666and Veii$090, a\r", 0xff123456,
				paint, width)));
	}
}
