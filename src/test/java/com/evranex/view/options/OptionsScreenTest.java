/*
 * Drives the options overlay from the main menu. Picking yes or no on each page must reach
 * SharedPreferences when the page changes or the overlay closes, and reopening must show the
 * choices again. The other tests check the dimming choice against the board and the order in which
 * a frame draws.
 */
package com.evranex.view.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.evranex.Play;
import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.Element;
import com.evranex.game.Game;
import com.evranex.view.controls.Button;
import com.evranex.view.menu.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public final class OptionsScreenTest {

	/**
	 * The singleton, so its button fields belong to the overlay that the taps open.
	 */
	private final OptionsScreen options = OptionsScreen.getInstance();

	/**
	 * Compares shown words with the colour marks removed, so titles match plain text.
	 */
	private static boolean shows(final String words) {
		for (final Element element : Play.shown().getElements()) {
			if (Play.words(element).equals(words)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each tap must select the chosen button and unselect its pair.
	 */
	private static void choose(final Button chosen, final Button other) {
		Play.tap(chosen);
		assertTrue(chosen.isSelected());
		assertFalse(other.isSelected());
	}

	@Test
	public void choicesAreSavedOnEveryPageChangeAndCloseAndShownAgain() {
		Play.start();
		Play.tap(Play.button("Options"));
		assertSame(options, Play.shown());
		assertTrue(shows("General settings"));

		choose(options.confirmBattlesNoButton, options.confirmBattlesYesButton);
		choose(options.confirmEndTurnNoButton, options.confirmEndTurnYesButton);
		choose(options.playerColorNoButton, options.playerColorYesButton);
		// The values are read right after the page change, so changing the page must already have
		// saved them.
		Play.tap(options.nextButton);
		assertTrue(shows("Game rules"));
		final SharedPreferences preferences = Game.getInstance().getPreferences();
		assertFalse(preferences.getBoolean("setting_confirm_battles", true));
		assertFalse(preferences.getBoolean("setting_confirm_end_turn", true));
		assertFalse(preferences.getBoolean("setting_display_player_color_for_unit", true));

		// A board narrower than it is tall shows the short text.
		assertEquals("Med", Play.words(options.speedMediumButton));
		choose(options.speedFastButton, options.speedMediumButton);
		choose(options.winLimit90Button, options.winLimit75Button);
		Play.tap(options.backButton);
		assertTrue(shows("General settings"));
		// Fast is stored as 3 and the 90 limit as 90; getInt's default of 0 would reveal a missing
		// key.
		assertEquals(3, preferences.getInt("setting_ai_speed", 0));
		assertEquals(90, preferences.getInt("setting_win_always_limit", 0));

		// Back from General settings leads to Touch settings, and next from there leads back to
		// General (checked at the end), so the pages wrap around.
		Play.tap(options.backButton);
		assertTrue(shows("Touch settings"));
		choose(options.centerOnSelectNoButton, options.centerOnSelectYesButton);
		choose(options.centerAfterMoveNoButton, options.centerAfterMoveYesButton);
		Play.tap(options.closeButton);
		// Closing removes the overlay and leaves the main menu underneath as it was.
		assertNull(Game.getInstance().getBoard().getOverlayScreen());
		assertSame(MainMenuScreen.getInstance(), Play.shown());
		assertTrue(shows("Scenarios"));
		assertFalse(preferences.getBoolean("setting_center_on_select", true));
		assertFalse(preferences.getBoolean("setting_center_after_move", true));

		// After reopening, each page shows the choices made before closing.
		Play.tap(Play.button("Options"));
		assertTrue(options.confirmBattlesNoButton.isSelected());
		assertTrue(options.playerColorNoButton.isSelected());
		Play.tap(options.nextButton);
		assertTrue(options.speedFastButton.isSelected());
		assertTrue(options.winLimit90Button.isSelected());
		Play.tap(options.backButton);
		Play.tap(options.backButton);
		assertTrue(options.centerOnSelectNoButton.isSelected());
		Play.tap(options.nextButton);
		assertTrue(shows("General settings"));
	}

	@Test
	public void screenDimmingYesLetsTheScreenDimAndNoKeepsItOn() {
		Play.start();
		final Board board = Game.getInstance().getBoard();
		// The screen is kept on at start, which requires the stored or default dimming setting to
		// be false, since MainActivity keeps the screen on when dimming is not allowed.
		assertTrue(board.getKeepScreenOn());
		Play.tap(Play.button("Options"));
		// The choice reaches the board at once, with no page change or close.
		Play.tap(options.screenDimmingYesButton);
		assertFalse(board.getKeepScreenOn());
		Play.tap(options.screenDimmingNoButton);
		assertTrue(board.getKeepScreenOn());
	}

	@Test
	public void aFrameDrawsTheBackdropThenEveryElementOfThePage() {
		Play.start();
		Play.tap(Play.button("Options"));
		final List<String> frame = Play.frame();
		// The overlay's drawing is taken to start at the last glClear call of the frame.
		final List<String> overlay = frame.subList(frame.lastIndexOf("glClear[16384]"), frame.size());
		// The first translation by -6 in z is taken as where the controls start. A four-vertex
		// draw must come before it, and after it each element must have a translation to its x and
		// to its y plus offset.
		final int controls = overlay.indexOf("glTranslatef[0.0, 0.0, -6.0]");
		assertTrue(overlay.subList(0, controls).contains("glDrawArrays[5, 0, 4]"));
		for (final Element element : options.getElements()) {
			assertTrue(element.text, overlay.subList(controls, overlay.size()).contains(
					"glTranslatef[" + element.x + ", " + (element.y + element.yOffset) + ", 0.0]"));
		}
	}
}
