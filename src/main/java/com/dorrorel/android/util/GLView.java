/*
 * Displays frames held by a native library in a translucent GLSurfaceView and forwards touches to
 * gesture handling. init creates the native handle that every later GLViewLib call takes, then
 * sets up the renderer and the touch and gesture helpers. The buffer methods request a redraw only
 * when native code reports a change. release frees the handle and is also run from finalize.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.nio.Buffer;

public class GLView extends GLSurfaceView {
	private GLRenderer renderer;
	int nativeHandle;

	private boolean touchable;

	com.dorrorel.android.gesture.TouchHandler touchHandler;
	private GestureDetector gestureDetector;
	private GestureListener gestureListener;
	private TouchCallback touchCallback;

	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GLView(Context context) {
		super(context);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// init native side
		nativeHandle = GLViewLib.nativeCreate();

		// initial renderer
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		// The config requested just above asks for 8 bits per RGBA channel, a 16-bit depth buffer
		// and no stencil.
		renderer = new GLRenderer(this);
		setRenderer(renderer);
		// Frames are drawn only after requestRender, which the buffer methods call when native
		// code returns true.
		setRenderMode(RENDERMODE_WHEN_DIRTY);

		// init gesturedector
		gestureListener = new GestureListener(this);
		// init touch handler
		touchCallback = new TouchCallback(this);
		touchHandler = new com.dorrorel.android.gesture.TouchHandler(getContext(),
				touchCallback);

		gestureDetector = new GestureDetector(getContext(), gestureListener);

		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	public void drawFrame() {
		if (GLViewLib.nativeUpdateBuffer(nativeHandle))
			requestRender();
	}

	public void clip(int width, int height) {
		if (GLViewLib.nativeClip(nativeHandle, width, height))
			requestRender();
	}

	public void setFrameBuffer(Buffer buffer, int width, int height) {
		if (GLViewLib.nativePrepareBuffer(nativeHandle, buffer, width, height))
			requestRender();
	}

	public void release() {
		GLViewLib.nativeRelease(nativeHandle);
		// Zeroing the handle marks it released; finalize calls release again when the object is
		// collected.
		nativeHandle = 0;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		release();
	}

	@Override
	public void onPause() {
		// The native side pauses before the GL thread does, and in onResume it resumes before the
		// GL thread does.
		GLViewLib.nativePause(this.nativeHandle);
		super.onPause();
	}

	@Override
	public void onResume() {
		GLViewLib.nativeResume(this.nativeHandle);
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Continuous rendering is switched on around the superclass resize, so frames render while
		// the surface size changes; on-demand mode is then restored.
		setRenderMode(RENDERMODE_CONTINUOUSLY);
		super.onSizeChanged(w, h, oldw, oldh);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// touchable starts false, so events go unconsumed until setTouchable(true). When enabled,
		// the touch handler sees every event, while the gesture detector sees only those arriving
		// while no handler gesture is in progress. The event is then always reported as handled.
		if (touchable) {
			touchHandler.onTouchEvent(event);
			if (!touchHandler.isInProgress())
				gestureDetector.onTouchEvent(event);
			handled = true;
		}
		return handled;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}
}
