package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//首次引导界面的注册按钮：注册界面开在登录界面之上，注册成功后回到登录界面直接登录
class RegisterClickListener2 implements View.OnClickListener {
	final FirstActivity activity;

	RegisterClickListener2(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//退出时不停止服务
		activity.loginState = 1;
		Intent login = new Intent(activity, LoginActivity.class);
		login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(login);
		activity.startActivity(new Intent(activity, RegisterActivity.class));
		activity.finish();
	}
}
