/*
 * Handles No on the invite confirmation: it only dismisses the dialog, so no invite is sent and
 * the selection stays.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class InviteCancelListener implements DialogInterface.OnClickListener {
	final InviteButtonListener owner;
	
	InviteCancelListener(InviteButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
