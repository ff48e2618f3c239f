/*
 * Dialog button handler for the audio-meeting join screen that only dismisses the dialog it is
 * attached to; the stored activity is kept but never read here.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * 语音会议加入关闭监听器
 * 
 */
class AudioMeetingJoinDismissListener implements DialogInterface.OnClickListener {
	/**
	 * 语音会议加入界面
	 */
	final AudioMeetingJoinActivity activity;

	/**
	 * @param activity
	 *            语音会议加入界面
	 */
	AudioMeetingJoinDismissListener(final AudioMeetingJoinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭确认对话框
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
