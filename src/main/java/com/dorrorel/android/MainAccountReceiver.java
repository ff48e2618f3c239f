package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 主界面：帐户查询结果或免费模式更新后刷新帐户信息
 */
public class MainAccountReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public MainAccountReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshInfo();
	}
}
