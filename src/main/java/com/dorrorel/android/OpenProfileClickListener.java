package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//主界面：点击头像打开个人资料
class OpenProfileClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenProfileClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProfileActivityGroup.class).putExtra("Id", "Profile")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
