/*
 * Join button handler that reads the id and password fields, trims surrounding whitespace, and
 * passes both to joinConference with the fixed third argument 1.
 */
package com.dorrorel.android;

import android.view.View;

class WebConferenceJoinClickListener implements View.OnClickListener
{
	final WebConferenceActivity activity;
	
	WebConferenceJoinClickListener(final WebConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		final String address = activity.idInput.getText().toString().trim();
		final String title = activity.passwordInput.getText().toString().trim();
		
		activity.joinConference(address, title, 1);
	}
}
