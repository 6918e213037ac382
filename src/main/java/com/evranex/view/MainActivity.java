/*
 * Builds the game's one board as the activity's view, hands it and the application context to the
 * Game singleton, sets whether the screen may dim, and opens the main menu on screen 0. Pause and
 * resume are passed on to the board.
 */
package com.evranex.view;

import android.app.Activity;
import android.os.Bundle;

import com.evranex.engine.ui.Board;
import com.evranex.game.Game;

/**
 * The start: a board as the content view, showing the main menu.
 */
public final class MainActivity extends Activity {

	private Board board;

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Game game = Game.getInstance();
		game.setContext(getApplicationContext());
		board = new Board(this);
		setContentView(board);
		game.setBoard(board);
		board.setKeepScreenOn(!game.getPreferences().getBoolean("setting_allow_screen_dimming",
				Game.DEFAULT_ALLOW_SCREEN_DIMMING));

		game.setScreen(0);
		game.showMainMenu();
	}

	@Override
	protected final void onPause() {
		super.onPause();
		board.onPause();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		board.onResume();
	}
}
