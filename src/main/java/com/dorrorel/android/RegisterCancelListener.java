package com.dorrorel.android;

import android.view.View;

/**
 * 取消注册
 */
class RegisterCancelListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
