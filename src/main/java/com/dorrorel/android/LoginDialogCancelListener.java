package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

class LoginDialogCancelListener implements DialogInterface.OnCancelListener {

	final LoginClickListener2 owner;
	LoginDialogCancelListener(LoginClickListener2 owner){
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.login.cancel"));
		owner.activity.progressDialog = new ProgressDialog(owner.activity);
		owner.activity.progressDialog.setTitle(owner.activity.getString(R.string.DialogTitleCanceling));
		owner.activity.progressDialog.setMessage(owner.activity.getString(R.string.DialogMessageCanceling));
		owner.activity.progressDialog.setCancelable(false);
		owner.activity.progressDialog.show();
	}
}
