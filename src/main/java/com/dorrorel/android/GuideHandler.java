package com.dorrorel.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 引导界面：到最后一页时显示关闭按钮并允许返回键(0)，离开最后一页时隐藏(1)
 */
class GuideHandler extends Handler {
	final GuideActivity activity;

	GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.openButton.setVisibility(View.VISIBLE);
			activity.backBlocked = true;
		} else if (msg.what == 1) {
			activity.openButton.setVisibility(View.GONE);
			activity.backBlocked = false;
		}
	}
}
