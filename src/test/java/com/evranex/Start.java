/*
 * Starts the activity and draws one frame, then prints the number of GL calls, followed by the
 * screen and the overlay with each element's class and shown words. It asserts nothing, so it
 * fails only if starting or drawing throws.
 */
package com.evranex;

import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.screen.BaseScreen;
import com.evranex.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the game under Robolectric, draws one frame on the GL stand-in and prints what the board
 * shows: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public final class Start {

	@Test
	public void start() {
		Play.start();
		final List<String> calls = Play.frame();
		System.out.println(calls.size() + " GL calls in the first frame");
		final Board board = Game.getInstance().getBoard();
		print("Screen", board.getScreen());
		print("Overlay", board.getOverlayScreen());
	}

	private static void print(final String title, final BaseScreen screen) {
		// A missing overlay prints as "none" and lists no elements.
		System.out.println(title + ": " + (screen == null ? "none" : screen.getClass().getSimpleName()));
		if (screen != null) {
			for (final Element element : screen.getElements()) {
				System.out.println("  " + element.getClass().getSimpleName() + ": " + Play.words(element));
			}
		}
	}
}
