/*
 * Passes each touch to the touched view and to the monitor activity's own handler, and returns
 * true so the event counts as consumed.
 */
package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final MonitorActivity owner;
	TouchListener(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		v.onTouchEvent(e);
		owner.onTouchEvent(e);
		return true;
	}

}
