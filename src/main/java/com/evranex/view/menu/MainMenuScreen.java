/*
 * The main menu, drawn over the backdrop. showPage empties the screen and adds a panel plus one
 * page's controls, all moved by the same offset. onButtonClick then acts on the clicked button: it
 * starts a scenario and shows page 2, switches between one and two players, opens the options
 * overlay, or returns to the menu. Scenario buttons are found through a map that is rebuilt on
 * every page. The other buttons are found through fields that hold the last ones made.
 */
package com.evranex.view.menu;

import com.evranex.engine.ui.Element;
import com.evranex.engine.ui.label.OptionLabel;
import com.evranex.engine.ui.label.TitleLabel;
import com.evranex.engine.ui.screen.BaseScreen;
import com.evranex.game.Game;
import com.evranex.scenario.ScenarioBuilder;
import com.evranex.scenario2.Scenario;
import com.evranex.view.OverlayManager;
import com.evranex.view.controls.Button;
import com.evranex.view.controls.ButtonListener;
import com.evranex.view.controls.Panel;
import com.evranex.view.options.Backdrop;
import com.evranex.view.options.OptionsScreen;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main menu with two pages: 1 the scenarios, the number of players and Options; 2 the scenario
 * just started, with its summary and briefing.
 */
public final class MainMenuScreen extends BaseScreen implements ButtonListener {

	/**
	 * Made on the first getInstance call and kept; the public constructor can still make other
	 * instances.
	 */
	protected static MainMenuScreen instance = null;

	/**
	 * Campaign and scenario number of each scenario button.
	 */
	private final Map<Button, int[]> scenarioButtons = new HashMap<Button, int[]>();

	/**
	 * Null until a page builds them, and a null field never matches a clicked button.
	 */
	Button onePlayerButton = null;
	Button twoPlayersButton = null;
	Button optionsButton = null;
	Button menuButton = null;

	public static MainMenuScreen getInstance() {
		if (instance == null) {
			instance = new MainMenuScreen();
		}

		return instance;
	}

	public MainMenuScreen() {
		super(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	@Override
	public final void draw(final GL10 gl) {
		// The backdrop goes first so the panel and controls paint over it.
		Backdrop.draw(gl, board);
		super.draw(gl);
	}

	/**
	 * Rebuilds the screen for page 1. Page 2 is shown by a scenario button.
	 */
	public final void showPage(final int page) {
		showPage(page, null, null);
	}

	private void showPage(final int page, final String name, final Scenario scenario) {
		// Clearing the map along with the elements stops buttons from an earlier page from still
		// starting scenarios.
		removeAll();
		scenarioButtons.clear();

		// Moves every element down as the screen scale shrinks: scale 1 gives 0, and scale 0.6
		// gives -(0.4)/4 = -0.1.
		final float yOffset = -(1 - scale) / 4;

		addElement(new Panel(0.015f, 0.005f, 0.97f, 0.99f), yOffset);

		switch (page) {
		case 1: // Scenarios
			addElement(new TitleLabel(0.25f, 0.83f, 0.5f,
					OptionLabel.TEXT_STYLE, "$999Scenarios"), yOffset);
			final ScenarioBuilder builder = Game.getInstance().getScenarioBuilder();
			// Scenario buttons run down from 0.67, one every 0.16 (0.67, 0.51, 0.35, ...), ordered
			// by campaign and then by scenario, both counted from 1.
			float y = 0.67f;
			for (int campaign = 1; campaign <= ScenarioBuilder.scenarioCounts.length; campaign++) {
				for (int number = 1; number <= builder.getScenarioCount(campaign); number++) {
					final Button button = new Button(0.25f, y, 0.5f, Button.STYLE,
							builder.getCampaignName(campaign, number));
					button.setListener(this);
					addElement(button, yOffset);
					scenarioButtons.put(button, new int[] { campaign, number });
					y -= 0.16f;
				}
			}
			addElement(new OptionLabel(0.06f, 0.19f, 0.25f,
					OptionLabel.TEXT_STYLE, "Players"), yOffset);
			onePlayerButton = new Button(0.68f, 0.19f, 0.14f, Button.STYLE, "1");
			onePlayerButton.setListener(this);
			addElement(onePlayerButton, yOffset);
			twoPlayersButton = new Button(0.83f, 0.19f, 0.14f, Button.STYLE, "2");
			twoPlayersButton.setListener(this);
			addElement(twoPlayersButton, yOffset);
			// Marks the count the game already holds, so rebuilding the page keeps the earlier
			// choice.
			if (Game.getInstance().isTwoSided()) {
				twoPlayersButton.setSelected(true);
			} else {
				onePlayerButton.setSelected(true);
			}
			optionsButton = new Button(0.35f, 0.02f, 0.3f, Button.STYLE, "Options");
			optionsButton.setListener(this);
			addElement(optionsButton, yOffset);
			break;
		case 2: // Scenario
			addElement(new TitleLabel(0.25f, 0.83f, 0.5f,
					OptionLabel.TEXT_STYLE, "$999" + name), yOffset);
			addElement(new OptionLabel(0.06f, 0.69f, 0.88f,
					OptionLabel.TEXT_STYLE, scenario.getSummary()), yOffset);
			addElement(new Element(0.06f, 0.16f, 0.88f, 0.52f,
					OptionLabel.TEXT_STYLE, scenario.getBriefing(), null, false), yOffset);
			menuButton = new Button(0.35f, 0.02f, 0.3f, Button.STYLE, "Menu");
			menuButton.setListener(this);
			addElement(menuButton, yOffset);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onButtonClick(final Button button) {
		final Game game = Game.getInstance();
		final int[] scenario = scenarioButtons.get(button);
		if (scenario != null) {
			// The button's words become page 2's title, and the scenario returned by startScenario
			// supplies the summary and briefing.
			showPage(2, button.text, game.startScenario(scenario[0], scenario[1]));
		} else if (button == onePlayerButton || button == twoPlayersButton) {
			// Both marks are set again, so exactly one of the two player buttons stays selected.
			game.setTwoSided(button == twoPlayersButton);
			onePlayerButton.setSelected(button == onePlayerButton);
			twoPlayersButton.setSelected(button == twoPlayersButton);
		} else if (button == optionsButton) {
			OverlayManager.show(OptionsScreen.getInstance());
		} else if (button == menuButton) {
			game.showMainMenu();
		}
	}
}
