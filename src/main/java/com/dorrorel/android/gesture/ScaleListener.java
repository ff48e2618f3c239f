package com.dorrorel.android.gesture;

/**
 * Receives the pinch (scale) gestures that a TouchHandler detects.
 */
public abstract class ScaleListener {

	public abstract boolean onScale(TouchHandler detector);
}
