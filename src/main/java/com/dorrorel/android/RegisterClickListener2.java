package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//首次引导界面的注册按钮
class RegisterClickListener2 implements View.OnClickListener {
	final FirstActivity activity;

	RegisterClickListener2(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//转到注册界面，退出时不停止服务
		activity.loginState = 1;
		Intent intent = new Intent(activity, RegisterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
		activity.finish();
	}
}
