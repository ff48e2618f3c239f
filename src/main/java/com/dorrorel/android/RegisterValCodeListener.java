package com.dorrorel.android;

import android.view.View;

/**
 * 点击验证码图片时更换验证码
 */
class RegisterValCodeListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterValCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showValCode(activity.nextRandomCode());
	}
}
