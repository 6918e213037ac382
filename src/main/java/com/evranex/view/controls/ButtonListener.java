/*
 * Called with the clicked button, so one listener can serve many buttons.
 */
package com.evranex.view.controls;

public interface ButtonListener {

	void onButtonClick(Button button);
}
