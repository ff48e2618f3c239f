package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
	final MonitoredActivity activity;

	ActivityTouchListener(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The view and the activity both get the event, and returning true consumes it.
		v.onTouchEvent(event);
		this.activity.onTouchEvent(event);
		return true;
	}
}
