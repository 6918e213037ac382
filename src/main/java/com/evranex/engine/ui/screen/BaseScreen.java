/*
 * Keeps the elements a screen shows and routes touches to them. The board calls onEnter when the
 * screen is shown, draw on every frame from the GL thread, and onTouch from the view. removeAll
 * only queues elements; the next draw frees their textures on the GL thread, where GL calls are
 * allowed. A button is clicked only when both the press and the release land on it.
 */
package com.evranex.engine.ui.screen;

import android.view.MotionEvent;

import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.Element;
import com.evranex.view.controls.Button;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen of elements on the board, drawn in the order added. Touches reach its buttons: a press
 * marks a button pressed and a release on it clicks it.
 */
public class BaseScreen {

	/**
	 * The whole board.
	 */
	public static final float DEFAULT_SIZE = 1f;

	protected final float width;
	protected final float height;

	protected Board board = null;
	/**
	 * 1 on a board at least two thirds as tall as it is wide, less on a wider one.
	 */
	protected float scale = 1f;

	// The GL thread draws these while touches on the main thread rebuild them.
	private final List<Element> elements = new CopyOnWriteArrayList<Element>();
	// Removed elements whose textures the next frame frees.
	private final List<Element> removed = new CopyOnWriteArrayList<Element>();
	private Button pressed = null;

	public BaseScreen(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	public void onEnter(final Board board) {
		this.board = board;
		final float boardWidth = board.getBoardWidth();
		final float boardHeight = board.getBoardHeight();
		// For example, 1920×1080 gives 3240 < 3840, so scale = 1620 / 1920 ≈ 0.84, while 1200×800
		// gives 2400 ≥ 2400 and a scale of 1.
		scale = boardHeight * 3 >= boardWidth * 2 ? 1f : boardHeight * 1.5f / boardWidth;
	}

	public void draw(final GL10 gl) {
		// Iterating a copy-on-write list walks a snapshot, so removing from the list inside the
		// loop is allowed.
		for (final Element element : removed) {
			element.release(gl);
			removed.remove(element);
		}
		for (final Element element : elements) {
			element.draw(gl, board);
		}
	}

	public final void removeAll() {
		removed.addAll(elements);
		elements.clear();
	}

	public final void addElement(final Element element, final float yOffset) {
		element.yOffset = yOffset;
		elements.add(element);
	}

	public final List<Element> getElements() {
		return elements;
	}

	/**
	 * @param action the MotionEvent action
	 * @param x board units across
	 * @param y board units upwards
	 */
	public final void onTouch(final int action, final float x, final float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Cleared first, so a press that misses every button leaves nothing pressed.
			pressed = null;
			// The last element added is drawn on top, so it takes the press.
			for (final Element element : elements) {
				if (element instanceof Button && element.contains(x, y)) {
					pressed = (Button) element;
				}
			}
			if (pressed != null) {
				pressed.press();
			}
		} else if (pressed != null
				&& (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			// Moves and other actions are ignored. The button is unselected whether or not the
			// release lands on it, and a cancel never clicks it.
			final Button button = pressed;
			pressed = null;
			button.clearSelection();
			if (action == MotionEvent.ACTION_UP && button.contains(x, y)) {
				button.click();
			}
		}
	}
}
