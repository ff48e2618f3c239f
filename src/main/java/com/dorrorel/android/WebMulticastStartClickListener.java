/*
 * Start button handler that trims the address and port fields and passes both as strings to
 * startMulticast; no checking of them is done here.
 */
package com.dorrorel.android;

import android.view.View;

class WebMulticastStartClickListener implements View.OnClickListener
{
	final WebMulticastActivity activity;
	
	WebMulticastStartClickListener(final WebMulticastActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		final String address = activity.addressInput.getText().toString().trim();
		final String port = activity.portInput.getText().toString().trim();
		
		activity.startMulticast(address, port);
	}
}
