/*
 * Dialog button handler that just dismisses the dialog whose button was clicked, with no other
 * effect on the web conference activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class WebConferenceDialogDismissListener implements DialogInterface.OnClickListener
{
	final WebConferenceActivity activity;
	
	WebConferenceDialogDismissListener(final WebConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
