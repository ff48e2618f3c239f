/*
 * Cancel handler for the update screen. Once the update is finished it acts as the close button;
 * otherwise it asks the user to confirm cancelling, with Yes and No going to the activity's
 * confirm and decline listeners.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class UpdateCancelClickListener implements View.OnClickListener
{
	final UpdateActivity activity;
	
	UpdateCancelClickListener(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		if(activity.finished)
		{
			activity.closeButton.performClick();
		}
		else
		{
			// Raised before the dialog shows, so the download thread waits, or pauses its copy
			// loop, until Yes or No clears it.
			activity.confirmingCancel = true;
			
			new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageConfirmCancel)
				.setPositiveButton(R.string.DialogButtonYes, activity.cancelConfirmListener)
				.setNegativeButton(R.string.DialogButtonNo, activity.cancelDeclineListener)
				.show();
		}
	}
}
