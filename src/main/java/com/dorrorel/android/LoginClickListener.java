package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//首次引导界面的登录按钮
class LoginClickListener implements View.OnClickListener {
	final FirstActivity activity;

	LoginClickListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//转到登录界面，退出时不停止服务
		activity.loginState = 1;
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
		activity.finish();
	}
}
