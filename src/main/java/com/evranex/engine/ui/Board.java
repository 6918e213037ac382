/*
 * Serves as both the Android GL view and its renderer. The GL thread calls onDrawFrame, which
 * draws the current screen and then any overlay. Touches arrive on the view, are turned into board
 * units, and go to the overlay if one is set, otherwise to the screen. The projection maps the
 * viewport to 0..1 on both axes, so screens draw in board units whatever the pixel size. setScreen
 * must be called before the first frame or touch, since neither checks the screen for null.
 */
package com.evranex.engine.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.evranex.engine.ui.screen.BaseScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view the screens draw on, and its own renderer. It holds the current screen and at most one
 * overlay over it. Board units run from 0 to 1 across and from 0 to 1 upwards.
 */
public final class Board extends GLSurfaceView implements GLSurfaceView.Renderer {

	private BaseScreen screen = null;
	private BaseScreen overlay = null;

	public Board(final Context context) {
		super(context);
		// Textures are loaded once, so the GL context is kept while the activity is paused.
		setPreserveEGLContextOnPause(true);
		setRenderer(this);
	}

	public final void setScreen(final BaseScreen screen) {
		this.screen = screen;
		// The screen takes the board here and works out its scale from the board's size.
		screen.onEnter(this);
	}

	public final BaseScreen getScreen() {
		return screen;
	}

	/**
	 * @param overlay the screen drawn over the current one and handed the touches, or null for none
	 */
	public final void setOverlay(final BaseScreen overlay) {
		this.overlay = overlay;
		if (overlay != null) {
			overlay.onEnter(this);
		}
	}

	public final BaseScreen getOverlayScreen() {
		return overlay;
	}

	/**
	 * The board's size in pixels; before its first layout, that of the display, which it fills.
	 */
	public final int getBoardWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	public final int getBoardHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The depth range holds the overlay's controls, drawn 6 units into the scene.
		gl.glOrthof(0f, 1f, 0f, 1f, -10f, 10f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public final void onDrawFrame(final GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		screen.draw(gl);
		// Read once so that the null check and the draw use the same overlay, even if setOverlay
		// changes it between them.
		final BaseScreen shown = overlay;
		if (shown != null) {
			shown.draw(gl);
		}
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		final float x = event.getX() / getBoardWidth();
		// Android measures y down from the top, while board units run up from the bottom, so a
		// touch at pixel row 0 gives y = 1.
		final float y = 1f - event.getY() / getBoardHeight();
		final BaseScreen target = overlay != null ? overlay : screen;
		target.onTouch(event.getActionMasked(), x, y);
		// Every touch is consumed, so the view goes on receiving the rest of the gesture.
		return true;
	}
}
