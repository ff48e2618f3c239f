/*
 * Ends the call by pressing the activity's end-call button when the countdown view finishes;
 * individual ticks are ignored.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.CountDownListener;
import com.dorrorel.android.util.CountDownView;

class CountDownCallback implements CountDownListener {

	final PhonecallActivity activity;
	
	CountDownCallback(PhonecallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCountDownFinished(CountDownView countDownView) {
		activity.endCallButton.performClick();
	}

	@Override
	public void onCountDownTick(CountDownView countDownView, long millsUntilFinished) {
	}

}
