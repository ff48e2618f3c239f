/*
 * Confirming a cancel in the update dialog runs message 7 and then marks the activity finished.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class UpdateCancelConfirmListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;
	
	UpdateCancelConfirmListener(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		// handleMessage is called directly rather than posted, so message 7 is handled before the
		// flags below change.
		activity.handler.handleMessage(activity.handler.obtainMessage(7));
		activity.finished = true;
		activity.confirmingCancel = false;
	}
}
