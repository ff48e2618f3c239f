/*
 * Opens the network-unavailable notice screen from the audio-meeting main screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 网络不可用提示监听器
 * 
 */
class NetworkUnavailableListener implements View.OnClickListener {
	final AudioMeetingMainActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            语音会议主界面
	 */
	NetworkUnavailableListener(final AudioMeetingMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 进入网络不可用提示界面
	 */
	@Override
	public void onClick(final View v) {
		// setFlags replaces any existing flags with CLEAR_TOP and NO_USER_ACTION, so an open
		// notice screen in the task is reused rather than stacked.
		this.activity.startActivity(new Intent(this.activity,
				NetworkUnavailableActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
