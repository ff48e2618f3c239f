/*
 * Turns single-finger gestures on a GLView into native calls, double tap to nativeDoubleTap and
 * fling or scroll to nativeTranslate, re-rendering only when the native call returns true.
 */
package com.dorrorel.android.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dorrorel.android.gesture.MotionEventUtils;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final GLView view;
	
	GestureListener(GLView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		if (GLViewLib.nativeDoubleTap(view.nativeHandle, event.getX(), event.getY())) {
			view.requestRender();
		}
		return(super.onDoubleTap(event));
	}
	
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float vx, float vy) {
		// Fling and scroll return false when either event is missing, more than one pointer is
		// down, or the view's touchHandler reports a gesture in progress.
		if (event1 != null && event2 != null) {
			if (MotionEventUtils.getPointerCount(event1) <= 1 &&
					MotionEventUtils.getPointerCount(event2) <= 1) {
				if (!view.touchHandler.isInProgress()) {
					float dx = (event2.getX() - event1.getX());
					float dy = (event2.getY() - event1.getY());
					// Only a fast fling pans: either velocity must exceed 800 pixels per second,
					// and the shift is half the drag, so a 300-pixel drag moves 150.
					if (Math.abs(vx) > 800 || Math.abs(vy) > 800) {
						if (GLViewLib.nativeTranslate(view.nativeHandle, dx / 2, dy / 2)) {
							view.requestRender();
						}
					}
					return(super.onFling(event1, event2, vx, vy));
				}
			}
		}
		return(false);
	}
	
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float dx, float dy) {
		if (event1 != null && event2 != null) {
			if (MotionEventUtils.getPointerCount(event1) <= 1 &&
					MotionEventUtils.getPointerCount(event2) <= 1) {
				if (!view.touchHandler.isInProgress()) {
					// These distances are previous position minus current, so they are negated to
					// move the scene with the finger.
					if (GLViewLib.nativeTranslate(view.nativeHandle, -dx, -dy)) {
						view.requestRender();
					}
					return(super.onScroll(event1, event2, dx, dy));
				}
			}
		}
		return(false);
	}
}
