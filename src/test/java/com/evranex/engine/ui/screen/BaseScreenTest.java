/*
 * Checks that a board wider than it is tall scales a screen down, and that a button clicks only
 * when both the press and the release land on it.
 */
package com.evranex.engine.ui.screen;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.evranex.engine.ui.Board;
import com.evranex.view.controls.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class BaseScreenTest {

	@Test
	public void aWideBoardScalesDownAndOnlyAReleaseOnTheButtonClicksIt() {
		final Board board = new Board(RuntimeEnvironment.getApplication());
		board.layout(0, 0, 900, 400);
		final BaseScreen screen = new BaseScreen(BaseScreen.DEFAULT_SIZE, BaseScreen.DEFAULT_SIZE);
		board.setScreen(screen);
		// The scale is the board's height times 1.5 over its width: 400 * 1.5 / 900 ≈ 0.667.
		assertEquals(400 * 1.5f / 900, screen.scale, 0.0001f);

		final int[] clicks = new int[1];
		final Button button = new Button(0.1f, 0.5f, 0.2f, Button.STYLE, "Go");
		button.setListener(clicked -> clicks[0]++);
		screen.addElement(button, -0.1f);
		// The button spans 0.4 to 0.52 upwards once moved by its offset.
		screen.onTouch(MotionEvent.ACTION_DOWN, 0.2f, 0.45f);
		screen.onTouch(MotionEvent.ACTION_UP, 0.6f, 0.45f);
		assertEquals(0, clicks[0]);
		// y 0.55 lies above the button's top at 0.52.
		screen.onTouch(MotionEvent.ACTION_DOWN, 0.2f, 0.55f);
		screen.onTouch(MotionEvent.ACTION_UP, 0.2f, 0.55f);
		assertEquals(0, clicks[0]);
		// 0.41 lies just inside the shifted span, so press and release both land on the button.
		screen.onTouch(MotionEvent.ACTION_DOWN, 0.2f, 0.41f);
		screen.onTouch(MotionEvent.ACTION_UP, 0.2f, 0.41f);
		assertEquals(1, clicks[0]);
	}
}
