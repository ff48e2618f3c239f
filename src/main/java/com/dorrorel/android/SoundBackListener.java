/*
 * Back-button handler that finishes the sound settings activity. The slide-in-left and
 * slide-out-right override comes after finish(), so the exit reverses the entry slide.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class SoundBackListener implements View.OnClickListener
{
	final SoundSettingsActivity activity;
	
	SoundBackListener(SoundSettingsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
