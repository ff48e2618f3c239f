package com.dorrorel.android;

import android.view.View;

/**
 * 重置注册表单
 */
class RegisterClearListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClearListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nameField.setText("");
		activity.pwdField.setText("");
		activity.confPwdField.setText("");
		activity.emailField.setText("");
		activity.valCodeField.setText("");
		activity.showValCode(activity.nextRandomCode());
	}
}
