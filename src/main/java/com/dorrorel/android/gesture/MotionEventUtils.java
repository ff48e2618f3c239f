package com.dorrorel.android.gesture;

import android.view.MotionEvent;

public class MotionEventUtils {

	public static int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}
}
