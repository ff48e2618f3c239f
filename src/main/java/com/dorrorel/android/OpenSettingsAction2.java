package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//主菜单：设置
class OpenSettingsAction2 implements Action {
	final MainActivity activity;

	OpenSettingsAction2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(activity, SettingsGridActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
