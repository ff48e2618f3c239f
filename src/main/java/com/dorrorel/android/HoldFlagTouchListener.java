/*
 * Keeps the settings screen's scrollDownHeld flag true for as long as a finger is down on the
 * view.
 */
package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class HoldFlagTouchListener implements android.view.View.OnTouchListener {

	HoldFlagTouchListener(FastMulticastSettingsActivity activity) {
		owner = activity;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		// DOWN sets the flag and UP or CANCEL clear it, all three consuming the event.
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.scrollDownHeld = true;
			return true;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
		// MOVE and other actions return false and leave the flag unchanged.
		default:
			return false;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		owner.scrollDownHeld = false;
		return true;
	}

	final FastMulticastSettingsActivity owner;
}
