/*
 * Receiver bound to an audio-meeting join screen that reacts to two actions. When room info
 * arrives, it stores the number list on the activity and enables the fast-conference and join
 * buttons. When a chairman not-logged-in notice arrives, it sends a related broadcast from the
 * activity. Any other action is ignored.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 语音会议加入广播接收器
 * 
 */
public class AudioMeetingJoinReceiver extends BroadcastReceiver {
	/**
	 * 语音会议加入界面
	 */
	final AudioMeetingJoinActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            语音会议加入界面
	 */
	public AudioMeetingJoinReceiver(final AudioMeetingJoinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 广播消息处理分发
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		final Bundle bundle = intent.getExtras();

		if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready")) {
			Log.i("AUDIOMEETINGJOIN", "audiomeeting 213..........");
			this.activity.parentNumbers = bundle
					.getStringArray("AudioMeetingInfo");
			// If the extra is missing, the buttons keep their previous state, so they become
			// usable only once a non-null list has arrived.
			if (this.activity.parentNumbers != null) {
				this.activity.fastConferButton.setEnabled(true);
				this.activity.joinButton.setEnabled(true);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologin")) {
			this.activity
					.sendBroadcast(new Intent(
							"com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologins"));
		}
	}
}
