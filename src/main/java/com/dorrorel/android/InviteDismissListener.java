/*
 * Handles OK on the "choose contacts" prompt: it only dismisses the dialog and leaves the chooser
 * open.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class InviteDismissListener implements DialogInterface.OnClickListener {
	final InviteButtonListener owner;
	
	InviteDismissListener(InviteButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
