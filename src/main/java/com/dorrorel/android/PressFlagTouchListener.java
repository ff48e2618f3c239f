package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class PressFlagTouchListener implements android.view.View.OnTouchListener {

	PressFlagTouchListener(FastMulticastSettingsActivity activity) {
		owner = activity;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case 0:
			owner.busy = true;
			return true;
		case 1:
			break;
		case 2:
		default:
			return false;
		case 3:
			break;
		}
		owner.busy = false;
		return true;
	}

	final FastMulticastSettingsActivity owner;
}
