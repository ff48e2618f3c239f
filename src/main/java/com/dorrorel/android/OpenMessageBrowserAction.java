package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//主菜单：消息
class OpenMessageBrowserAction implements Action {
	final MainActivity activity;

	OpenMessageBrowserAction(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(activity, ContactMessageBrowserActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
