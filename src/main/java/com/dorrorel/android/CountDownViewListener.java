/*
 * When the countdown finishes, simulates a click on the end-call button so the same handler runs
 * as for a user tap; tick events are ignored.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.CountDownListener;
import com.dorrorel.android.util.CountDownView;

class CountDownViewListener implements CountDownListener
{
	final ConferenceActivity activity;

	CountDownViewListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCountDownFinished(CountDownView view)
	{
		activity.endCallButton.performClick();
	}

	@Override
	public void onCountDownTick(CountDownView view, long time)
	{
	}
}
