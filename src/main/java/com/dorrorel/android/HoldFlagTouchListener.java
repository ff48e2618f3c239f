package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class HoldFlagTouchListener implements android.view.View.OnTouchListener {

	HoldFlagTouchListener(FastMulticastSettingsActivity activity) {
		owner = activity;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case 0:
			owner.paused = true;
			return true;
		case 1:
			break;
		case 2:
		default:
			return false;
		case 3:
			break;
		}
		owner.paused = false;
		return true;
	}

	final FastMulticastSettingsActivity owner;
}
