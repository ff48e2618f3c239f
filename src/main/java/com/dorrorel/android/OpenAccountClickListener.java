package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//主界面：点击帐户信息打开帐户查询
class OpenAccountClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenAccountClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivityGroup.class).putExtra("Id", "Account")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
