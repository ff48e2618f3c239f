package com.dorrorel.android;

import android.view.View;

//网络不可用提示的确定按钮
class NetworkUnavailableCloseListener implements View.OnClickListener {
	final NetworkUnavailableActivity activity;

	NetworkUnavailableCloseListener(NetworkUnavailableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
