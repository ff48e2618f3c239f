package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

/**
 * 注册提交：检查输入后发送注册请求
 */
class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	private void showError(int messageId) {
		new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleError)
				.setMessage(messageId)
				.setPositiveButton(R.string.DialogButtonClose, activity.dialogListener).show();
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameField.getText().toString().trim();
		String pwd = activity.pwdField.getText().toString();
		String confPwd = activity.confPwdField.getText().toString();
		String email = activity.emailField.getText().toString().trim();
		if (!activity.valCodeField.getText().toString().equals(activity.valCode)) {
			showError(R.string.DialogWrong);
		} else if (name.length() == 0) {
			showError(R.string.DialogMessageUserIdEmpty);
		} else if (!pwd.matches("[0-9a-zA-Z]{6,20}")) {
			showError(R.string.DialogMessageUserPwdEmpty);
		} else if (!pwd.equals(confPwd)) {
			showError(R.string.DialogMessagePasswordNotSame);
		} else if (email.length() > 0 && !email.matches("[0-9a-zA-Z]+[0-9a-zA-Z_.-]*@[0-9a-zA-Z]+[0-9a-zA-Z-]*(\\.[0-9a-zA-Z][0-9a-zA-Z-]*)+")) {
			showError(R.string.DialogMessageEmailInvalid);
		} else {
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.register");
			intent.putExtra("Name", name);
			intent.putExtra("Password", pwd);
			intent.putExtra("Email", email);
			intent.putExtra("SN", PhoneUtils.getDeviceId2(activity));
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
	}
}
