package com.dorrorel.android.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Detects pinch (scale) gestures in the touches it is given and reports them
 * to its ScaleListener.
 */
public class TouchHandler {
	private final ScaleGestureDetector detector;

	public TouchHandler(Context context, final ScaleListener listener) {
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				return listener.onScale(TouchHandler.this);
			}
		});
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public boolean isInProgress() {
		return detector.isInProgress();
	}

	public float getScaleFactor() {
		return detector.getScaleFactor();
	}

	public float getFocusX() {
		return detector.getFocusX();
	}

	public float getFocusY() {
		return detector.getFocusY();
	}
}
