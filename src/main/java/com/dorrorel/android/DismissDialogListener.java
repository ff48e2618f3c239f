/*
 * Dialog button handler that only dismisses the dialog; the chair activity it keeps is not touched
 * in the callback.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final AudioMeetingChairActivity chairActivity;
	DismissDialogListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
