/*
 * Passes each touch first to the touched view's own handler and then to the activity's
 * onTouchEvent, returning true so the event counts as consumed.
 */
package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class PrimaryTouchListener implements View.OnTouchListener
{
	final ConferenceActivity activity;
	
	PrimaryTouchListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		view.onTouchEvent(event);
		activity.onTouchEvent(event);
		return true;
	}
}
