/*
 * Routes touches. Events on the local video view go to a double-tap gesture detector created on
 * the first touch, and events on other views go to the touched view itself. Every event is then
 * passed to the activity, and returning true consumes it.
 */
package com.dorrorel.android;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PhonecallTouchListener implements View.OnTouchListener {

	final PhonecallActivity activity;
	GestureDetector.SimpleOnGestureListener gestureListener;
	GestureDetector gestureDetector;
	
	PhonecallTouchListener(PhonecallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(gestureListener == null) {
			gestureListener = new DoubleTapGestureListener(this);
		}
		if(gestureDetector == null) {
			gestureDetector = new GestureDetector(activity, gestureListener);
		}
		if(v == activity.localView) {
			gestureDetector.onTouchEvent(event);
		} else {
			v.onTouchEvent(event);
		}
		activity.onTouchEvent(event);
		return true;
	}

}
