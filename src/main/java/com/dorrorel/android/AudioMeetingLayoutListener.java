package com.dorrorel.android;

import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SmileGridAdapter;

/**
 * Switches the audio meeting's smiley pages between the picture smileys and the text smileys.
 */
class AudioMeetingLayoutListener implements RadioGroup.OnCheckedChangeListener
{
	final AudioMeetingActivity activity;
	private final float density;

	AudioMeetingLayoutListener(AudioMeetingActivity activity, float density)
	{
		this.activity = activity;
		this.density = density;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id)
	{
		int start, stop;
		int start2, stop2;

		if (id == R.id.RadioButton1)
		{
			activity.smileGridFirst.setColumnWidth((int) (40 * density));
			activity.smileGridFirst.setNumColumns(6);
			activity.smileGridSecond.setColumnWidth((int) (40 * density));
			activity.smileGridSecond.setNumColumns(6);
			start = 0;
			stop = start + 23;
			start2 = stop + 1;
			stop2 = start2 + 15;
		}
		else
		{
			activity.smileGridFirst.setColumnWidth((int) (80 * density));
			activity.smileGridFirst.setNumColumns(5);
			activity.smileGridSecond.setColumnWidth((int) (80 * density));
			activity.smileGridSecond.setNumColumns(5);
			start = 40;
			stop = start + 19;
			start2 = stop + 1;
			stop2 = start2 + 7;
		}
		activity.smileGridFirst.setAdapter(new SmileGridAdapter(activity, start, stop));
		activity.smileGridSecond.setAdapter(new SmileGridAdapter(activity, start2, stop2));
	}
}
