package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//主界面：点击流量图标打开流量设置
class OpenTrafficSettingsClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenTrafficSettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TrafficSettingsActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
