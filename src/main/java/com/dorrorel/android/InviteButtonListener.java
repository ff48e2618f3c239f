/*
 * Starts the invite flow from the chooser. When pageIndex, the count of checked rows, is 0, a
 * prompt asks the user to choose contacts first. Otherwise a Yes/No dialog shows the count
 * formatted into DialogInvite; Yes sends the invite and No just closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class InviteButtonListener implements View.OnClickListener {
	final ContactChooseActivity activity;
	
	InviteButtonListener(ContactChooseActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View view) {
    	if (activity.pageIndex == 0) {
    		new AlertDialog.Builder(activity)
			.setTitle(R.string.ButtonInvite)
			.setMessage(R.string.TextViewInviteChoose)
			.setPositiveButton(R.string.ButtonOK, new InviteDismissListener(this))
			.show();
    		
    	} else {
	    	new AlertDialog.Builder(activity)
				.setTitle(R.string.ButtonInvite)
				.setMessage(activity.getString(
						R.string.DialogInvite,
						activity.pageIndex))
				.setPositiveButton(R.string.DialogButtonYes, new InviteSendListener(this))
				.setNegativeButton(R.string.DialogButtonNo, new InviteCancelListener(this))
				.show();
    	}
    }
}
