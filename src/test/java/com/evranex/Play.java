/*
 * Drives the real activity under Robolectric for tests. start builds it, shown and button find
 * what is on the top screen, and tap sends a press and release at a button's centre. frame runs
 * the board's surface and draw calls on a GL that records each call as text. Every helper reaches
 * the board through the Game singleton, so start must run first.
 */
package com.evranex;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.screen.BaseScreen;
import com.evranex.game.Game;
import com.evranex.stubs.RecordingGL;
import com.evranex.view.MainActivity;
import com.evranex.view.controls.Button;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part: starts the activity, taps the board and draws frames, as the GL thread
 * would, on the recording GL stand-in.
 */
public final class Play {

	private Play() {
	}

	public static Board start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		return Game.getInstance().getBoard();
	}

	/**
	 * @return the overlay where there is one, else the screen
	 */
	public static BaseScreen shown() {
		final Board board = Game.getInstance().getBoard();
		return board.getOverlayScreen() != null ? board.getOverlayScreen() : board.getScreen();
	}

	public static Button button(final String text) {
		for (final Element element : shown().getElements()) {
			// Matches the exact element text, colour marks included, and returns the first button
			// that matches.
			if (element instanceof Button && text.equals(element.text)) {
				return (Button) element;
			}
		}
		throw new AssertionError("no button " + text + " on " + shown());
	}

	/**
	 * Presses and releases the board at the middle of a button.
	 */
	public static void tap(final Button button) {
		final Board board = Game.getInstance().getBoard();
		// Element y counts up from the bottom while touch y counts down, hence 1 minus. For
		// example, a button at y 0.19 with height 0.12 and no offset, on a board 400 high, is
		// tapped at 0.75 * 400 = 300.
		final float x = (button.x + button.width / 2) * board.getBoardWidth();
		final float y = (1 - button.y - button.yOffset - button.height / 2) * board.getBoardHeight();
		final long now = SystemClock.uptimeMillis();
		// Press and release share one time and place; a click needs the release to land on the
		// button after the press.
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * @return the GL calls of one frame, surface set-up included
	 */
	public static List<String> frame() {
		final Board board = Game.getInstance().getBoard();
		final List<String> calls = new ArrayList<String>();
		final javax.microedition.khronos.opengles.GL10 gl = RecordingGL.create(calls);
		board.onSurfaceCreated(gl, null);
		board.onSurfaceChanged(gl, board.getBoardWidth(), board.getBoardHeight());
		board.onDrawFrame(gl);
		return calls;
	}

	/**
	 * @return what an element shows, without colour marks
	 */
	public static String words(final Element element) {
		final String shown = element.getShownText(Game.getInstance().getBoard());
		// Strips each $ followed by three digits and turns the line-starting \r into \n; null text
		// gives an empty string.
		return shown == null ? "" : shown.replaceAll("\\$\\d{3}", "").replace('\r', '\n');
	}
}
