/*
 * Repositions the smiles popup above the input field while that popup is showing the smiles view.
 */
package com.dorrorel.android;

import android.view.ViewGroup.LayoutParams;

class TimeoutTask implements Runnable
{
	final AudioMeetingActivity activity;
	
	TimeoutTask(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		float density = activity.getResources().getDisplayMetrics().density;
		// The panel is 160 dp converted to pixels, so at density 2.0 it is 320 px.
		int panelHeight = (int)(160 * density);
		if (activity.smilesPopup != null && activity.smilesPopup.isShowing() 
				&& activity.smilesPopup.getContentView() == activity.smilesPopupView)
		{
			// The popup is shifted up by the panel height plus the input's height, so its bottom
			// edge meets the input's top. It spans the full width.
			activity.smilesPopup.update(activity.inputText, 0, -(panelHeight + activity.inputText.getHeight()),
				LayoutParams.FILL_PARENT, panelHeight);
		}
	}
}
