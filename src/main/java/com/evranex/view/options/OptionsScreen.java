/*
 * Builds a three-page settings screen whose buttons edit in-memory copies of game preferences, and
 * writes them back to SharedPreferences. showPage rebuilds the whole element list for one page
 * after reloading every value from preferences. So onButtonClick saves before each page change to
 * keep the edits made on the page being left. Each option's buttons act as an exclusive group: a
 * click deselects every button in that group, selects the clicked one and stores the matching
 * value in a field. Close saves, hides the overlay and returns to the main menu, while draw paints
 * a backdrop beneath the screen's elements every frame.
 */
package com.evranex.view.options;

import android.content.SharedPreferences;

import com.evranex.engine.ui.Board;
import com.evranex.engine.ui.screen.BaseScreen;
import com.evranex.engine.ui.label.OptionLabel;
import com.evranex.engine.ui.label.TitleLabel;
import com.evranex.game.Game;
import com.evranex.view.OverlayManager;
import com.evranex.view.controls.Button;
import com.evranex.view.controls.ButtonListener;
import com.evranex.view.controls.Panel;

import javax.microedition.khronos.opengles.GL10;

public final class OptionsScreen extends BaseScreen implements ButtonListener {

	/**
	 * Created on the first getInstance call and returned to every later caller.
	 */
	protected static OptionsScreen instance = null;

	/**
	 * Button fields are reassigned whenever showPage builds a page that contains them, and
	 * onButtonClick tells clicks apart by reference equality against these fields.
	 */
	Button closeButton = null;
	Button backButton = null;
	Button nextButton = null;

	Button speedSlowButton = null;
	Button speedMediumButton = null;
	Button speedFastButton = null;
	Button speedNoneButton = null;

	Button confirmBattlesYesButton = null;
	Button confirmBattlesNoButton = null;

	Button confirmEndTurnYesButton = null;
	Button confirmEndTurnNoButton = null;

	Button screenDimmingYesButton = null;
	Button screenDimmingNoButton = null;

	Button playerColorYesButton = null;
	Button playerColorNoButton = null;

	Button winLimit70Button = null;
	Button winLimit75Button = null;
	Button winLimit80Button = null;
	Button winLimit85Button = null;
	Button winLimit90Button = null;
	Button winLimit95Button = null;
	Button winLimit100Button = null;
	
	Button centerOnSelectYesButton = null;
	Button centerOnSelectNoButton = null;
	
	Button centerAfterMoveYesButton = null;
	Button centerAfterMoveNoButton = null;

	/**
	 * Pages run from 1 (touch) to lastPage 3 (rules). Page 2 is the starting page, and onEnter
	 * resets to it, so the screen opens on general settings each time it is entered.
	 */
	private int currentPage = 2;
	private int lastPage = 3;

	/**
	 * AI speed code as used by showPage and onButtonClick: 1 slow, 2 medium, 3 fast, 4 none.
	 */
	private int aiSpeed = 2;

	/**
	 * These defaults are placeholders until showPage overwrites every field from preferences,
	 * using the same defaults for missing keys.
	 */
	private boolean confirmBattles = Game.DEFAULT_CONFIRM_BATTLES;
	private boolean confirmEndTurn = Game.DEFAULT_CONFIRM_END_TURN;

	private boolean allowScreenDimming = Game.DEFAULT_ALLOW_SCREEN_DIMMING;
	private boolean playerColorInUnits = Game.DEFAULT_PLAYER_COLOR_IN_UNITS;
	/**
	 * Percentage threshold; only 70 through 100 in steps of 5 have a matching button.
	 */
	private int winLimit = 75;
	private boolean centerOnSelect = Game.DEFAULT_CENTER_ON_SELECT;
	private boolean centerAfterMove =Game.DEFAULT_CENTER_AFTER_MOVE;

	/**
	 * Lazy creation without locking, so it relies on being called from one thread.
	 */
	public static OptionsScreen getInstance() {
		if (instance == null) {
			instance = new OptionsScreen();
		}

		return instance;
	}

	public OptionsScreen() {
		super(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	@Override
	public final void onEnter(final Board board) {
		super.onEnter(board);
		// Resetting here makes the General page appear on every entry, regardless of which page
		// was open when the screen was last left.
		currentPage = 2;
		showPage(currentPage);
	}

	@Override
	public final void draw(final GL10 gl) {
		// Starts from an identity modelview and opaque white color with blending off, so the
		// backdrop is drawn unaffected by state left by the previous frame.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glDisable(GL10.GL_BLEND);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Push and pop keep any transform the backdrop applies from leaking into the element
		// drawing that follows.
		gl.glPushMatrix();
		Backdrop.draw(gl, board);
		gl.glPopMatrix();

		// Elements are drawn six units into the screen with standard alpha blending, so
		// translucent parts of the panel and buttons show the backdrop through them.
		gl.glTranslatef(0f, 0f, -6f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		super.draw(gl);
	}

	/**
	 * Reloads every setting, clears all elements and adds the panel, the page's controls and the
	 * close button. Any page number other than 1 to 3 yields just the panel and the close button.
	 */
	private void showPage(final int page) {
		final SharedPreferences preferences = Game.getInstance()
				.getPreferences();

		// Values are reread from preferences on every page build. Any unsaved field change is
		// therefore lost here, which is why onButtonClick saves before navigating.
		aiSpeed = preferences.getInt("setting_ai_speed", 2);
		confirmBattles = preferences.getBoolean("setting_confirm_battles",
				Game.DEFAULT_CONFIRM_BATTLES);
		confirmEndTurn = preferences.getBoolean("setting_confirm_end_turn",
				Game.DEFAULT_CONFIRM_END_TURN);
		allowScreenDimming = preferences.getBoolean(
				"setting_allow_screen_dimming",
				Game.DEFAULT_ALLOW_SCREEN_DIMMING);
		playerColorInUnits = preferences.getBoolean(
				"setting_display_player_color_for_unit",
				Game.DEFAULT_PLAYER_COLOR_IN_UNITS);
		winLimit = preferences.getInt("setting_win_always_limit", 75);
		
		centerOnSelect = preferences.getBoolean(
				"setting_center_on_select",
				Game.DEFAULT_CENTER_ON_SELECT);
		centerAfterMove = preferences.getBoolean(
				"setting_center_after_move",
				Game.DEFAULT_CENTER_AFTER_MOVE);

		// Set before building so onButtonClick's back and next arithmetic works from the page now
		// shown.
		currentPage = page;
		// Removing all elements first prevents controls from the previous page from stacking under
		// the new ones.
		removeAll();

		// Shifts every element down as scale shrinks. For example, scale 0.8 gives -(0.2)/4 =
		// -0.05, and scale 1 gives no offset.
		final float yOffset = -(1 - scale) / 4;

		// Backing panel spans almost the full width (0.015 to 0.985) and height, and is added
		// first so it lies beneath the controls.
		addElement(new Panel(0.015f, 0.005f, 0.97f, 0.99f), yOffset);

		switch (page) {
		case 1: // Touch
			// Navigation:
			nextButton = new Button(0.77f, 0.83f, 0.2f, Button.STYLE,
					"General >>");
			nextButton.setListener(this);
			addElement(nextButton, yOffset);
			// Header:
			addElement(new TitleLabel(0.25f, 0.83f, 0.5f,
					OptionLabel.TEXT_STYLE, "$999Touch settings"), yOffset);
			addElement(new OptionLabel(0.67f, OptionLabel.TEXT_STYLE,
					"Center on unit select", "Center on select"), yOffset);
			centerOnSelectYesButton = new Button(0.68f, 0.67f, 0.14f,
					Button.STYLE, "Yes");
			centerOnSelectYesButton.setListener(this);
			addElement(centerOnSelectYesButton, yOffset);
			centerOnSelectNoButton = new Button(0.83f, 0.67f, 0.14f,
					Button.STYLE, "No");
			centerOnSelectNoButton.setListener(this);
			addElement(centerOnSelectNoButton, yOffset);
			addElement(new OptionLabel(0.51f, OptionLabel.TEXT_STYLE,
					"Center after unit move", "Center after move"), yOffset);
			centerAfterMoveYesButton = new Button(0.68f, 0.51f, 0.14f, Button.STYLE,
					"Yes");
			centerAfterMoveYesButton.setListener(this);
			addElement(centerAfterMoveYesButton, yOffset);
			centerAfterMoveNoButton = new Button(0.83f, 0.51f, 0.14f,
					Button.STYLE, "No");
			centerAfterMoveNoButton.setListener(this);
			addElement(centerAfterMoveNoButton, yOffset);
			// Preselection is done after both buttons of each pair exist, so exactly one button of
			// each pair starts selected.
			if(this.centerOnSelect) centerOnSelectYesButton.setSelected(true);
			else centerOnSelectNoButton.setSelected(true);
			if(this.centerAfterMove) centerAfterMoveYesButton.setSelected(true);
			else centerAfterMoveNoButton.setSelected(true);
			break;
		case 2: // System/UI
			// Header:
			addElement(new TitleLabel(0.25f, 0.83f, 0.5f,
					OptionLabel.TEXT_STYLE, "$999General settings"), yOffset);
			// Rows are spaced 0.16 apart (0.67, 0.51, 0.35, 0.19), and each row's Yes/No buttons
			// sit at x 0.68 and 0.83 with width 0.14.
			addElement(new OptionLabel(0.06f, 0.67f, 0.25f,
					OptionLabel.TEXT_STYLE, "Confirm battles"), yOffset);
			confirmBattlesYesButton = new Button(0.68f, 0.67f, 0.14f,
					Button.STYLE, "Yes");
			confirmBattlesYesButton.setListener(this);
			addElement(confirmBattlesYesButton, yOffset);
			confirmBattlesNoButton = new Button(0.83f, 0.67f, 0.14f,
					Button.STYLE, "No");
			confirmBattlesNoButton.setListener(this);
			addElement(confirmBattlesNoButton, yOffset);
			addElement(new OptionLabel(0.06f, 0.51f, 0.25f,
					OptionLabel.TEXT_STYLE, "Confirm turn end"), yOffset);
			confirmEndTurnYesButton = new Button(0.68f, 0.51f, 0.14f,
					Button.STYLE, "Yes");
			confirmEndTurnYesButton.setListener(this);
			addElement(confirmEndTurnYesButton, yOffset);
			confirmEndTurnNoButton = new Button(0.83f, 0.51f, 0.14f,
					Button.STYLE, "No");
			confirmEndTurnNoButton.setListener(this);
			addElement(confirmEndTurnNoButton, yOffset);
			addElement(new OptionLabel(0.06f, 0.35f, 0.25f,
					OptionLabel.TEXT_STYLE, "Allow screen dimming"), yOffset);
			screenDimmingYesButton = new Button(0.68f, 0.35f, 0.14f,
					Button.STYLE, "Yes");
			screenDimmingYesButton.setListener(this);
			addElement(screenDimmingYesButton, yOffset);
			screenDimmingNoButton = new Button(0.83f, 0.35f, 0.14f,
					Button.STYLE, "No");
			screenDimmingNoButton.setListener(this);
			addElement(screenDimmingNoButton, yOffset);
			addElement(new OptionLabel(0.06f, 0.19f, 0.25f,
					OptionLabel.TEXT_STYLE, "Player colors in units"), yOffset);
			playerColorYesButton = new Button(0.68f, 0.19f, 0.14f,
					Button.STYLE, "Yes");
			playerColorYesButton.setListener(this);
			addElement(playerColorYesButton, yOffset);
			playerColorNoButton = new Button(0.83f, 0.19f, 0.14f,
					Button.STYLE, "No");
			playerColorNoButton.setListener(this);
			addElement(playerColorNoButton, yOffset);
			// Each boolean selects exactly one button of its pair, mirroring the value just loaded
			// from preferences.
			if (confirmBattles) {
				confirmBattlesYesButton.setSelected(true);
			} else {
				confirmBattlesNoButton.setSelected(true);
			}
			if (confirmEndTurn) {
				confirmEndTurnYesButton.setSelected(true);
			} else {
				confirmEndTurnNoButton.setSelected(true);
			}
			if (allowScreenDimming) {
				screenDimmingYesButton.setSelected(true);
			} else {
				screenDimmingNoButton.setSelected(true);
			}
			if (playerColorInUnits) {
				playerColorYesButton.setSelected(true);
			} else {
				playerColorNoButton.setSelected(true);
			}
			// Navigation:
			backButton = new Button(0.06f, 0.83f, 0.2f, Button.STYLE,
					"<< Touch");
			backButton.setListener(this);
			addElement(backButton, yOffset);
			nextButton = new Button(0.77f, 0.83f, 0.2f, Button.STYLE,
					"Rules >>");
			nextButton.setListener(this);
			addElement(nextButton, yOffset);
			break;
		case 3: // Rules
			// Header
			addElement(new TitleLabel(0.25f, 0.83f, 0.5f,
					OptionLabel.TEXT_STYLE, "$999Game rules"), yOffset);
			// 1st block:
			addElement(new OptionLabel(0.67f, OptionLabel.TEXT_STYLE,
					"Show AI moves", "AI moves"), yOffset);
			speedSlowButton = new Button(0.34f, 0.67f, 0.14f, Button.STYLE,
					"Slow");
			speedSlowButton.setListener(this);
			addElement(speedSlowButton, yOffset);
			speedMediumButton = new Button(0.49f, 0.67f, 0.14f, Button.STYLE,
					"Medium", "Med");
			speedMediumButton.setListener(this);
			addElement(speedMediumButton, yOffset);
			speedFastButton = new Button(0.64f, 0.67f, 0.14f, Button.STYLE,
					"Fast");
			speedFastButton.setListener(this);
			addElement(speedFastButton, yOffset);
			speedNoneButton = new Button(0.79f, 0.67f, 0.14f, Button.STYLE,
					"None");
			speedNoneButton.setListener(this);
			addElement(speedNoneButton, yOffset);
			// A stored speed outside 1 to 4 leaves all four speed buttons unselected; the value is
			// still saved back unchanged unless the user picks one.
			switch (aiSpeed) {
			case 1:
				speedSlowButton.setSelected(true);
				break;
			case 2:
				speedMediumButton.setSelected(true);
				break;
			case 3:
				speedFastButton.setSelected(true);
				break;
			case 4:
				speedNoneButton.setSelected(true);
				break;
			default:
				break;
			}
			// 2nd block:
			addElement(new OptionLabel(0.06f, 0.51f, 0.25f,
					OptionLabel.TEXT_STYLE,
					"Attacker wins always when odds at least ..."), yOffset);
			// Seven buttons of width 0.12 step 0.13 apart, so the last one starts at 0.84 and ends
			// at 0.96, inside the panel.
			winLimit70Button = new Button(0.06f, 0.35f, 0.12f, Button.STYLE,
					"70%");
			winLimit70Button.setListener(this);
			addElement(winLimit70Button, yOffset);
			// A stored limit that is not an exact multiple of 5 from 70 to 100 leaves no win-limit
			// button selected.
			if (winLimit == 70) {
				winLimit70Button.setSelected(true);
			}
			winLimit75Button = new Button(0.19f, 0.35f, 0.12f, Button.STYLE,
					"75%");
			winLimit75Button.setListener(this);
			addElement(winLimit75Button, yOffset);
			if (winLimit == 75) {
				winLimit75Button.setSelected(true);
			}
			winLimit80Button = new Button(0.32f, 0.35f, 0.12f, Button.STYLE,
					"80%");
			winLimit80Button.setListener(this);
			addElement(winLimit80Button, yOffset);
			if (winLimit == 80) {
				winLimit80Button.setSelected(true);
			}
			winLimit85Button = new Button(0.45f, 0.35f, 0.12f, Button.STYLE,
					"85%");
			winLimit85Button.setListener(this);
			addElement(winLimit85Button, yOffset);
			if (winLimit == 85) {
				winLimit85Button.setSelected(true);
			}
			winLimit90Button = new Button(0.58f, 0.35f, 0.12f, Button.STYLE,
					"90%");
			winLimit90Button.setListener(this);
			addElement(winLimit90Button, yOffset);
			if (winLimit == 90) {
				winLimit90Button.setSelected(true);
			}
			winLimit95Button = new Button(0.71f, 0.35f, 0.12f, Button.STYLE,
					"95%");
			winLimit95Button.setListener(this);
			addElement(winLimit95Button, yOffset);
			if (winLimit == 95) {
				winLimit95Button.setSelected(true);
			}
			winLimit100Button = new Button(0.84f, 0.35f, 0.12f, Button.STYLE,
					"100%");
			winLimit100Button.setListener(this);
			addElement(winLimit100Button, yOffset);
			if (winLimit == 100) {
				winLimit100Button.setSelected(true);
			}
			// Navigation:
			backButton = new Button(0.06f, 0.83f, 0.2f, Button.STYLE,
					"<< General");
			backButton.setListener(this);
			addElement(backButton, yOffset);
			break;
		default:
			break;
		}

		// Navigation:
		closeButton = new Button(0.35f, 0.02f, 0.3f, Button.STYLE, "Close");
		closeButton.setListener(this);
		addElement(closeButton, yOffset);
	}

	@Override
	public final void onButtonClick(final Button button) {
		final Game game = Game.getInstance();
		if (button == closeButton) {
			// Saving before hiding and switching screens makes the choices persist as soon as the
			// user leaves.
			saveSettings();
			OverlayManager.hide();

			// The main menu is shown before setScreen(0) is called.
			game.showMainMenu();
			game.setScreen(0);
		} else if (button == backButton) {
			saveSettings();
			// Back steps one page down and wraps from page 1 to lastPage; next steps up and wraps
			// from lastPage to 1. For example, next on page 2 shows page 3.
			if (currentPage > 1) {
				showPage(currentPage - 1);
			} else {
				showPage(lastPage);
			}
		} else if (button == nextButton) {
			saveSettings();
			if (currentPage < lastPage) {
				showPage(currentPage + 1);
			} else {
				showPage(1);
			}
		} else if (button == speedSlowButton || button == speedMediumButton
				|| button == speedFastButton || button == speedNoneButton) {
			// Both clearSelection and setSelected(false) are applied to all four buttons before
			// the clicked one is selected again. This keeps the group to a single highlighted
			// choice.
			speedSlowButton.clearSelection();
			speedMediumButton.clearSelection();
			speedFastButton.clearSelection();
			speedNoneButton.clearSelection();
			speedSlowButton.setSelected(false);
			speedMediumButton.setSelected(false);
			speedFastButton.setSelected(false);
			speedNoneButton.setSelected(false);
			// Maps the clicked button back to its speed code, the inverse of the switch in
			// showPage.
			if (button == speedSlowButton) {
				aiSpeed = 1;
				speedSlowButton.setSelected(true);
			} else if (button == speedMediumButton) {
				aiSpeed = 2;
				speedMediumButton.setSelected(true);
			} else if (button == speedFastButton) {
				aiSpeed = 3;
				speedFastButton.setSelected(true);
			} else if (button == speedNoneButton) {
				aiSpeed = 4;
				speedNoneButton.setSelected(true);
			}
		} else if (button == confirmBattlesNoButton
				|| button == confirmBattlesYesButton) {
			confirmBattlesYesButton.clearSelection();
			confirmBattlesNoButton.clearSelection();
			confirmBattlesYesButton.setSelected(false);
			confirmBattlesNoButton.setSelected(false);
			if (button == confirmBattlesYesButton) {
				confirmBattles = true;
				confirmBattlesYesButton.setSelected(true);
			} else if (button == confirmBattlesNoButton) {
				confirmBattles = false;
				confirmBattlesNoButton.setSelected(true);
			}
		} else if (button == centerOnSelectNoButton
				|| button == centerOnSelectYesButton) {
			centerOnSelectYesButton.clearSelection();
			centerOnSelectNoButton.clearSelection();
			centerOnSelectYesButton.setSelected(false);
			centerOnSelectNoButton.setSelected(false);
			if (button == centerOnSelectYesButton) {
				centerOnSelect = true;
				centerOnSelectYesButton.setSelected(true);
			} else if (button == centerOnSelectNoButton) {
				centerOnSelect = false;
				centerOnSelectNoButton.setSelected(true);
			}
		} else if (button == centerAfterMoveYesButton
				|| button == centerAfterMoveNoButton) {
			centerAfterMoveYesButton.clearSelection();
			centerAfterMoveNoButton.clearSelection();
			centerAfterMoveYesButton.setSelected(false);
			centerAfterMoveNoButton.setSelected(false);
			if (button == centerAfterMoveYesButton) {
				centerAfterMove = true;
				centerAfterMoveYesButton.setSelected(true);
			} else if (button == centerAfterMoveNoButton) {
				centerAfterMove = false;
				centerAfterMoveNoButton.setSelected(true);
			}
		} else if (button == confirmEndTurnNoButton
				|| button == confirmEndTurnYesButton) {
			confirmEndTurnYesButton.clearSelection();
			confirmEndTurnNoButton.clearSelection();
			confirmEndTurnYesButton.setSelected(false);
			confirmEndTurnNoButton.setSelected(false);
			if (button == confirmEndTurnYesButton) {
				confirmEndTurn = true;
				confirmEndTurnYesButton.setSelected(true);
			} else if (button == confirmEndTurnNoButton) {
				confirmEndTurn = false;
				confirmEndTurnNoButton.setSelected(true);
			}
		} else if (button == screenDimmingNoButton
				|| button == screenDimmingYesButton) {
			screenDimmingYesButton.clearSelection();
			screenDimmingNoButton.clearSelection();
			screenDimmingYesButton.setSelected(false);
			screenDimmingNoButton.setSelected(false);
			// Besides storing the choice, this applies it at once: allowing dimming turns
			// keep-screen-on off, and disallowing dimming turns it on.
			if (button == screenDimmingYesButton) {
				allowScreenDimming = true;
				screenDimmingYesButton.setSelected(true);
				board.setKeepScreenOn(false);
			} else if (button == screenDimmingNoButton) {
				allowScreenDimming = false;
				screenDimmingNoButton.setSelected(true);
				board.setKeepScreenOn(true);
			}
		} else if (button == playerColorNoButton
				|| button == playerColorYesButton) {
			playerColorYesButton.clearSelection();
			playerColorNoButton.clearSelection();
			playerColorYesButton.setSelected(false);
			playerColorNoButton.setSelected(false);
			if (button == playerColorYesButton) {
				playerColorInUnits = true;
				playerColorYesButton.setSelected(true);
			} else if (button == playerColorNoButton) {
				playerColorInUnits = false;
				playerColorNoButton.setSelected(true);
			}
		} else if (button == winLimit70Button) {
			// Every win-limit button is deselected first, then the clicked one is selected, so
			// only one threshold is ever shown as active.
			resetWinLimitButtons();
			winLimit = 70;
			winLimit70Button.clearSelection();
			winLimit70Button.setSelected(true);
		} else if (button == winLimit75Button) {
			resetWinLimitButtons();
			winLimit = 75;
			winLimit75Button.clearSelection();
			winLimit75Button.setSelected(true);
		} else if (button == winLimit80Button) {
			resetWinLimitButtons();
			winLimit = 80;
			winLimit80Button.clearSelection();
			winLimit80Button.setSelected(true);
		} else if (button == winLimit85Button) {
			resetWinLimitButtons();
			winLimit = 85;
			winLimit85Button.clearSelection();
			winLimit85Button.setSelected(true);
		} else if (button == winLimit90Button) {
			resetWinLimitButtons();
			winLimit = 90;
			winLimit90Button.clearSelection();
			winLimit90Button.setSelected(true);
		} else if (button == winLimit95Button) {
			resetWinLimitButtons();
			winLimit = 95;
			winLimit95Button.clearSelection();
			winLimit95Button.setSelected(true);
		} else if (button == winLimit100Button) {
			resetWinLimitButtons();
			winLimit = 100;
			winLimit100Button.clearSelection();
			winLimit100Button.setSelected(true);
		}
	}

	/**
	 * Only deselects the buttons; the caller sets winLimit and reselects the clicked button
	 * afterwards.
	 */
	private void resetWinLimitButtons() {
		winLimit70Button.setSelected(false);
		winLimit75Button.setSelected(false);
		winLimit80Button.setSelected(false);
		winLimit85Button.setSelected(false);
		winLimit90Button.setSelected(false);
		winLimit95Button.setSelected(false);
		winLimit100Button.setSelected(false);
	}

	/**
	 * Writes all eight fields under the same keys showPage reads, so a later showPage sees exactly
	 * the values held here.
	 */
	private void saveSettings() {
		final SharedPreferences preferences = Game.getInstance()
				.getPreferences();
		final SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("setting_ai_speed", aiSpeed);
		editor.putBoolean("setting_confirm_battles", confirmBattles);
		editor.putBoolean("setting_confirm_end_turn", confirmEndTurn);
		editor.putBoolean("setting_allow_screen_dimming", allowScreenDimming);
		editor.putBoolean("setting_display_player_color_for_unit",
				playerColorInUnits);
		editor.putInt("setting_win_always_limit", winLimit);
		editor.putBoolean("setting_center_on_select", centerOnSelect);
		editor.putBoolean("setting_center_after_move", centerAfterMove);

		// commit writes the preferences synchronously, so the values are stored before the
		// following showPage rereads them.
		editor.commit();
	}
}
