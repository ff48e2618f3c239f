/*
 * Handler that, while chronometer.running is set, updates the chronometer's text and then
 * reschedules itself for the next whole second.
 */
package com.dorrorel.android.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class ChronometerTicker extends Handler {
	final SimpleChronometer chronometer;
	
	ChronometerTicker(SimpleChronometer parent) {
		chronometer = parent;
	}

	@Override
	public void handleMessage(Message m) {
	    if (chronometer.running) {
			long now = SystemClock.elapsedRealtime();
			chronometer.updateText(now);
			long next;
			// Before base it waits until base; after base it aligns to whole seconds, so base
			// 10000 and now 12300 give 1000 - 300 = 700 and the next tick lands at 13000.
			if (now < chronometer.base) {
				next = chronometer.base - now;
			} else {
				next = 1000 - (now - chronometer.base) % 1000;
			}
			sendMessageDelayed(Message.obtain(this, 1), next);
	    }
	}
}
