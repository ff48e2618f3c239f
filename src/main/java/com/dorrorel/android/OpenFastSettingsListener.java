/*
 * Positive-button handler of the fast-conference dialog that opens the fast audio-meeting settings
 * screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 打开快速会议设置监听器
 * 
 */
class OpenFastSettingsListener implements DialogInterface.OnClickListener {
	/**
	 * 语音会议加入快速会议按钮监听器
	 */
	final FastConferListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入快速会议按钮监听器
	 */
	OpenFastSettingsListener(final FastConferListener owner) {
		this.owner = owner;
	}

	/**
	 * 进入快速会议设置界面
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The join screen is reached through the owning fast-conference listener. CLEAR_TOP reuses
		// an existing settings screen, and NO_USER_ACTION suppresses the join screen's user-leave
		// hint.
		this.owner.activity.startActivity(new Intent(this.owner.activity,
				FastAudioMeetingSettingsActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
