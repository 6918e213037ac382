/*
 * Static shortcuts that set or clear the overlay on the Game singleton's board; clearing passes
 * null to setOverlay.
 */
package com.evranex.view;

import com.evranex.engine.ui.screen.BaseScreen;
import com.evranex.game.Game;

/**
 * Puts one screen over the board's screen, or takes it away.
 */
public final class OverlayManager {

	private OverlayManager() {
	}

	public static void show(final BaseScreen screen) {
		Game.getInstance().getBoard().setOverlay(screen);
	}

	public static void hide() {
		Game.getInstance().getBoard().setOverlay(null);
	}
}
