package com.dorrorel.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 主界面通知图标：有未接来电或未读消息时显示(两者都有时轮流显示)，每两秒更新
 */
class MainIconHandler extends Handler {
	final MainActivity activity;
	private boolean showMissed;

	MainIconHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 2) {
			return;
		}
		int missed = activity.globalData.missedCallCount;
		int unread = 0;
		for (Integer n : activity.globalData.unreadCounts.values()) {
			unread += n;
		}
		if (missed == 0 && unread == 0) {
			activity.notificationSwitcher.setVisibility(View.INVISIBLE);
		} else {
			showMissed = unread == 0 || (missed > 0 && !showMissed);
			activity.notificationSwitcher.setImageResource(showMissed ? R.drawable.missed : R.drawable.message_missed);
			activity.notificationSwitcher.setVisibility(View.VISIBLE);
		}
		sendEmptyMessageDelayed(2, 2000);
	}
}
