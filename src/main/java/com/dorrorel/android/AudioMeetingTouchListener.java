/*
 * While a finger is down, the voice stream plays at full volume and music is ducked to 0.08; on
 * release or cancel, voice is muted and music restored.
 */
package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.android.util.AudioHelper;

class AudioMeetingTouchListener implements View.OnTouchListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingTouchListener(final AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(final View v, final MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			AudioHelper.setVoiceVolume(1.0F);
			AudioHelper.setMusicVolume(0.08F);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			AudioHelper.setVoiceVolume(0.0F);
			AudioHelper.setMusicVolume(1.0F);
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
