package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 未连接对话框：开始重新连接后关闭
 */
public class ReconnectReceiver extends BroadcastReceiver {
	final ReconnectActivity activity;

	public ReconnectReceiver(ReconnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.globalData.reconnectShowing = false;
		activity.finish();
	}
}
