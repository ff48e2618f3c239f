/*
 * Consumes every touch on the view it is attached to by returning true, so no touch is handled
 * further.
 */
package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final PopupToggleListener listener;

	PopupTouchListener(PopupToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
};
