/*
 * Passes pinch scaling on a GLView to the native library with the scale factor and focus point,
 * re-rendering only when the native call returns true.
 */
package com.dorrorel.android.util;

import com.dorrorel.android.gesture.ScaleListener;
import com.dorrorel.android.gesture.TouchHandler;

class TouchCallback extends ScaleListener {
	
	final GLView view;
	
	TouchCallback(GLView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(TouchHandler detector) {
		if (GLViewLib.nativeScale(view.nativeHandle, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY())) {
			view.requestRender();
		}
		return(true);
	}
}
