package com.dorrorel.android;

import android.view.View;

/**
 * 未连接对话框：取消
 */
class ReconnectCancelListener implements View.OnClickListener {
	final ReconnectActivity activity;

	ReconnectCancelListener(ReconnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.globalData.reconnectShowing = false;
		activity.finish();
	}
}
