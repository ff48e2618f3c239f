/*
 * No handler for the cancel prompt: clearing confirmingCancel lets the download thread leave its
 * busy-wait and carry on, with finished left as it was.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class UpdateCancelDeclineListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;
	
	UpdateCancelDeclineListener(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		activity.confirmingCancel = false;
	}
}
