package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

class LoginClickListener2 implements View.OnClickListener {

	final LoginActivity activity;
	LoginClickListener2(LoginActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View v) {
		Logger.info("LOGIN", "btnLogin Clicked");
		
		String secnum = activity.countryCodeText.getText().toString().trim();
		String id = activity.userIdEdit.getText().toString().trim();
		String pwd = activity.passwordEdit.getText().toString();
	
		if (activity.useMobileNumber) {
			id = PhoneUtils.buildCountryKey(secnum, id);
		}
	
		if (!PhoneUtils.isValidAnyFormat(id)) {
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.DialogTitleError))
			.setMessage(activity.getString(R.string.DialogMessageUserIdEmpty))
			.setNeutralButton(activity.getString(R.string.DialogButtonClose), null)
			.show();
			return;
		}
	
		if (!pwd.trim().matches("[0-9a-zA-Z]{6,20}")) {
			new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.DialogTitleError))
			.setMessage(activity.getString(R.string.DialogMessageUserPwdEmpty))
			.setNeutralButton(activity.getString(R.string.DialogButtonClose), null)
			.show();
			return;
		}
		
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setTitle(activity
					.getString(R.string.DialogTitleLogin));
			activity.progressDialog.setMessage(activity
					.getString(R.string.DialogMessageLogin));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog
			.setOnCancelListener(new LoginDialogCancelListener(this));
			activity.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
					activity.getString(R.string.DialogButtonCancel),
					new LoginDialogButtonListener(this));
			activity.progressDialog.show();
		}

		int network = activity.networkSpinner.getSelectedItemPosition();

		Logger.info("LOGIN", String.format("%s, %s, %d", id, "******", network));

		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.login");
		Bundle bundle = new Bundle();
		bundle.putString("userId", id);
		bundle.putString("userPwd", pwd);
		bundle.putInt("network", network);
		intent.putExtras(bundle);
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}
}
