/*
 * Dialog button handler that just dismisses the dialog whose button was clicked, with no other
 * effect on the web multicast activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class WebMulticastDialogDismissListener implements DialogInterface.OnClickListener
{
	final WebMulticastActivity activity;
	
	WebMulticastDialogDismissListener(final WebMulticastActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
