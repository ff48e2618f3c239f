/*
 * Close button handler that just finishes the web multicast activity, with no transition set.
 */
package com.dorrorel.android;

import android.view.View;

class WebMulticastCloseClickListener implements View.OnClickListener
{
	final WebMulticastActivity activity;
	
	WebMulticastCloseClickListener(final WebMulticastActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
