package com.dorrorel.android;

import android.content.DialogInterface;

class LoginDialogButtonListener implements DialogInterface.OnClickListener {

	final LoginClickListener2 owner;
	LoginDialogButtonListener(LoginClickListener2 owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.progressDialog = null;
		dialog.cancel();
	}
}
