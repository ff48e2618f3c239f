/*
 * Close button handler that just finishes the web conference activity, with no transition set.
 */
package com.dorrorel.android;

import android.view.View;

class WebConferenceCloseClickListener implements View.OnClickListener
{
	final WebConferenceActivity activity;
	
	WebConferenceCloseClickListener(final WebConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
