/*
 * Reacts to the countdown finishing by clicking the monitor's close button, so expiry follows the
 * same path as a manual close; ticks are ignored.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.CountDownView;

class CountDownListener implements com.dorrorel.android.util.CountDownListener {
	final MonitorActivity owner;
	CountDownListener(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void onCountDownFinished(CountDownView v) {
		owner.closeButton.performClick();
	}

	@Override
	public void onCountDownTick(CountDownView v, long currentTime) {
	}
}
