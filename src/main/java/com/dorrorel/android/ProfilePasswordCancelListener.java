package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

//修改密码：返回
class ProfilePasswordCancelListener implements View.OnClickListener {
	final ProfilePasswordActivity activity;

	ProfilePasswordCancelListener(ProfilePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
