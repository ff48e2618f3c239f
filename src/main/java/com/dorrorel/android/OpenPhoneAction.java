package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//主菜单：视频电话
class OpenPhoneAction implements Action {
	final MainActivity activity;

	OpenPhoneAction(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(activity, MainActivityGroup.class).putExtra("Id", "Phone")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
