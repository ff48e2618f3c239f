package com.dorrorel.android;

import android.view.View;

//强制下线提示的确定按钮
class ForceOfflineCloseListener implements View.OnClickListener {
	final ForceOfflineActivity activity;

	ForceOfflineCloseListener(ForceOfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
