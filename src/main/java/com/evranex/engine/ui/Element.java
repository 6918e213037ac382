/*
 * Turns a box and its text into GL draws. draw places the unit square over the box and fills it if
 * getFill gives a colour. It then lays out the shown text with layout, paints it into a
 * power-of-two bitmap with renderText and uploads that with loadTexture. The texture is cached
 * under a key of pixel size and text, and is rebuilt only when that key changes. Subclasses change
 * only the fill, and every GL call here must run on the GL thread.
 */
package com.evranex.engine.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything a screen shows: a box in board units (0 to 1 across, 0 to 1 upwards, y at its bottom),
 * drawn as a solid quad where it has a fill, and its words on top. Words are drawn into a texture.
 * In a text, "$" and three digits set the colour of what follows (red, green and blue, 0 to 9),
 * "\r" starts a new line, and lines wrap at the element's width.
 */
public class Element {

	/**
	 * Groups 1 to 3 are the red, green and blue digits of a colour mark.
	 */
	private static final Pattern MARK = Pattern.compile("\\$(\\d)(\\d)(\\d)");

	private static final FloatBuffer QUAD = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
	// A bitmap's first row is its top, and a texture's first row is at t = 0.
	private static final FloatBuffer TEXTURE_QUAD = floats(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f);

	public final float x;
	public final float y;
	public final float width;
	public final float height;
	public final Style style;
	public final String text;
	/**
	 * Shown instead of text on a board narrower than it is tall; null where there is none.
	 */
	public final String shortText;
	/**
	 * Set by the screen that shows the element: it is drawn and hit at y + yOffset.
	 */
	public float yOffset = 0f;

	private final boolean centred;

	private int texture;
	// What the texture shows and at what size; null while there is none.
	private String textureKey = null;

	public Element(final float x, final float y, final float width,
			final float height, final Style style, final String text,
			final String shortText, final boolean centred) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.style = style;
		this.text = text;
		this.shortText = shortText;
		this.centred = centred;
	}

	/**
	 * @return the fill colour as red, green, blue and alpha, or null for no box
	 */
	protected float[] getFill() {
		return null;
	}

	public final String getShownText(final Board board) {
		if (shortText != null && board.getBoardWidth() < board.getBoardHeight()) {
			return shortText;
		}
		return text;
	}

	public final boolean contains(final float px, final float py) {
		return px >= x && px <= x + width && py >= y + yOffset
				&& py <= y + yOffset + height;
	}

	public void draw(final GL10 gl, final Board board) {
		// Pushed and popped so the translate and scale apply to this element only; the unit square
		// then covers x to x + width and y + yOffset to y + yOffset + height.
		gl.glPushMatrix();
		gl.glTranslatef(x, y + yOffset, 0f);
		gl.glScalef(width, height, 1f);

		final float[] fill = getFill();
		if (fill != null) {
			gl.glColor4f(fill[0], fill[1], fill[2], fill[3]);
			drawQuad(gl);
		}

		final String shown = getShownText(board);
		if (shown != null) {
			// Kept at one pixel or more, so the bitmap size and the scale in renderText never
			// become zero; a width of 0.25 on a 1080-pixel board gives 270.
			final int pixelWidth = Math.max(1, Math.round(width * board.getBoardWidth()));
			final int pixelHeight = Math.max(1, Math.round(height * board.getBoardHeight()));
			final String key = pixelWidth + "x" + pixelHeight + ":" + shown;
			if (!key.equals(textureKey)) {
				release(gl);
				// The text size is style.size times the board height in pixels, so 0.04 on a
				// 1000-pixel board gives 40.
				texture = loadTexture(gl, renderText(shown, pixelWidth, pixelHeight,
						style.size * board.getBoardHeight()));
				textureKey = key;
			}
			drawTexture(gl, texture);
		}

		gl.glPopMatrix();
	}

	/**
	 * Frees the element's texture; it is made again if the element is drawn once more.
	 */
	public final void release(final GL10 gl) {
		if (textureKey != null) {
			gl.glDeleteTextures(1, new int[] { texture }, 0);
			textureKey = null;
		}
	}

	/**
	 * A piece of a line in one colour, at x pixels from the line's start.
	 */
	static final class Run {
		final String text;
		final int color;
		final float width;
		float x;

		Run(final String text, final int color, final float width) {
			this.text = text;
			this.color = color;
			this.width = width;
		}
	}

	/**
	 * Splits a text into lines of runs, following its marks and wrapping words at width pixels.
	 */
	static List<List<Run>> layout(final String text, final int color,
			final Paint paint, final float width) {
		final List<List<Run>> lines = new ArrayList<List<Run>>();
		final float space = paint.measureText(" ");
		int current = color;

		// The limit -1 keeps empty paragraphs, so a trailing or doubled \r still gives an empty
		// line.
		for (final String paragraph : text.split("\r", -1)) {
			List<Run> line = new ArrayList<Run>();
			lines.add(line);
			float end = 0f;

			for (final String word : paragraph.split(" ")) {
				final List<Run> pieces = new ArrayList<Run>();
				float wordWidth = 0f;
				final Matcher mark = MARK.matcher(word);
				int start = 0;
				while (true) {
					final boolean found = mark.find();
					// Takes the text up to the next mark, or to the end of the word when no mark
					// is left.
					final String piece = word.substring(start, found ? mark.start() : word.length());
					if (!piece.isEmpty()) {
						pieces.add(new Run(piece, current, paint.measureText(piece)));
						wordWidth += pieces.get(pieces.size() - 1).width;
					}
					if (!found) {
						break;
					}
					// A mark sets the colour for everything after it, across words and lines; a
					// word made only of a mark adds no runs.
					current = Color.rgb(digit(mark, 1), digit(mark, 2), digit(mark, 3));
					start = mark.end();
				}
				if (pieces.isEmpty()) {
					continue;
				}

				// A word starts one space after the end of the line. The first word of a line
				// always stays, even when it is too wide, and renderText then shrinks the text.
				// With width 100 and a space of 5, words of 40 and 50 share a line (45 + 50 = 95),
				// but a further word of 10 would end at 110 and so starts a new line.
				float at = line.isEmpty() ? 0f : end + space;
				if (!line.isEmpty() && at + wordWidth > width) {
					line = new ArrayList<Run>();
					lines.add(line);
					at = 0f;
				}
				for (final Run run : pieces) {
					run.x = at;
					at += run.width;
					line.add(run);
				}
				end = at;
			}
		}
		return lines;
	}

	private static int digit(final Matcher mark, final int group) {
		// Scales 0..9 to 0..255 with integer division: 9 gives 255 and 5 gives 141.
		return Integer.parseInt(mark.group(group)) * 255 / 9;
	}

	/**
	 * Draws the text on a bitmap whose sides are powers of two, scaled so that the element's
	 * width x height pixels fill it. Text too tall or too wide for the element is made smaller
	 * until it fits.
	 */
	private Bitmap renderText(final String shown, final int pixelWidth,
			final int pixelHeight, final float size) {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		List<List<Run>> lines = layout(shown, style.color, paint, pixelWidth);
		// Shrinks the text by a tenth on each pass and lays it out again, since wrapping depends
		// on the size; it stops at 6 pixels even if the text still does not fit.
		while ((lines.size() * paint.getFontSpacing() > pixelHeight || widest(lines) > pixelWidth)
				&& paint.getTextSize() > 6f) {
			paint.setTextSize(paint.getTextSize() * 0.9f);
			lines = layout(shown, style.color, paint, pixelWidth);
		}

		// Gives the smallest power of two not below pixelWidth: 300 gives 599 and then 512, and
		// 256 gives 511 and then 256.
		final int bitmapWidth = Integer.highestOneBit(pixelWidth * 2 - 1);
		final int bitmapHeight = Integer.highestOneBit(pixelHeight * 2 - 1);
		final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// Drawing stays in element pixels and the canvas stretches it to fill the bitmap; the
		// texture coordinates of the unit square then map it back onto the element's box.
		canvas.scale((float) bitmapWidth / pixelWidth, (float) bitmapHeight / pixelHeight);

		final float lineHeight = paint.getFontSpacing();
		// Centres the block of lines vertically; ascent is negative, so subtracting it moves the
		// first baseline down from the top of the first line.
		final float top = (pixelHeight - lines.size() * lineHeight) / 2 - paint.ascent();
		for (int i = 0; i < lines.size(); i++) {
			final List<Run> line = lines.get(i);
			// A centred line is shifted right by half of its spare width; otherwise it starts at
			// the left edge.
			final float left = centred ? (pixelWidth - lineWidth(line)) / 2 : 0f;
			for (final Run run : line) {
				paint.setColor(run.color);
				canvas.drawText(run.text, left + run.x, top + i * lineHeight, paint);
			}
		}
		return bitmap;
	}

	private static float lineWidth(final List<Run> line) {
		if (line.isEmpty()) {
			return 0f;
		}
		final Run last = line.get(line.size() - 1);
		return last.x + last.width;
	}

	private static float widest(final List<List<Run>> lines) {
		float result = 0f;
		for (final List<Run> line : lines) {
			result = Math.max(result, lineWidth(line));
		}
		return result;
	}

	/**
	 * Uploads a bitmap as a new texture and recycles it.
	 * 
	 * @return the texture's name
	 */
	public static int loadTexture(final GL10 gl, final Bitmap bitmap) {
		final int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// An ARGB_8888 bitmap holds its pixels as red, green, blue and alpha bytes.
		final ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(pixels);
		// copyPixelsToBuffer advances the position, so the buffer is rewound before GL reads it
		// from the start.
		pixels.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(),
				bitmap.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		// From here on the bitmap is used up, and the caller must not touch it afterwards.
		bitmap.recycle();
		return names[0];
	}

	/**
	 * Draws the unit square, 0 to 1 on both axes, in the current colour.
	 */
	public static void drawQuad(final GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Draws the unit square with a texture across it, in the texture's own colours.
	 */
	public static void drawTexture(final GL10 gl, final int texture) {
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE_QUAD);
		drawQuad(gl);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	private static FloatBuffer floats(final float... values) {
		// GL reads vertex arrays from direct buffers in native byte order, and a float takes 4
		// bytes.
		final FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
