package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 未连接对话框：立即重新连接
 */
class ReconnectNowListener implements View.OnClickListener {
	final ReconnectActivity activity;

	ReconnectNowListener(ReconnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.reconnect").putExtra("now", true));
		activity.globalData.reconnectShowing = false;
		activity.finish();
	}
}
