package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//主界面：点击未接来电/未读消息图标，如同点击通知
class SendNotificationClickListener implements View.OnClickListener {
	final MainActivity activity;

	SendNotificationClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.notification"));
	}
}
