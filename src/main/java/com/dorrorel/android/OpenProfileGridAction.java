package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//主菜单：个人资料
class OpenProfileGridAction implements Action {
	final MainActivity activity;

	OpenProfileGridAction(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(activity, ProfileGridActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
