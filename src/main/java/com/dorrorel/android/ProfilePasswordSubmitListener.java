package com.dorrorel.android;

import android.view.View;

//修改密码：提交(检查输入后发送请求)
class ProfilePasswordSubmitListener implements View.OnClickListener {
	final ProfilePasswordActivity activity;

	ProfilePasswordSubmitListener(ProfilePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isDismissable();
	}
}
