/*
 * Receiver for the audio-meeting main screen that dispatches on four actions. A locale change
 * rebuilds the tabs, a title update redraws the window title from the current account, room info
 * stores the joinable numbers, and a network check refreshes the title bar. Unknown actions do
 * nothing.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

/**
 * 语音会议主界面广播接收器
 * 
 */
class AudioMeetingMainReceiver extends BroadcastReceiver {
	final AudioMeetingMainActivity owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议主界面
	 */
	AudioMeetingMainReceiver(final AudioMeetingMainActivity owner) {
		this.owner = owner;
	}

	/**
	 * 接收广播消息并分发
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();

		if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
			// The current tab index is saved before setupTabs rebuilds the tabs and restored
			// afterwards, so a locale change leaves the user on the same tab.
			final int position = this.owner.tabHost.getCurrentTab();
			this.owner.setupTabs();
			this.owner.tabHost.setCurrentTab(position);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.title.update")) {
			// An identity comparison with AccountInfo.EMPTY marks the no-account case, which shows
			// the app name instead of the account number.
			if (this.owner.globalData.account == AccountInfo.EMPTY) {
				this.owner.setTitle(R.string.app_name);
			} else {
				this.owner.setTitle(this.owner.getString(
						R.string.label,
						PhoneUtils
								.toDialableNumber(this.owner.globalData.account.number)));
			}
		} else if (action
				.equals("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready")) {
			this.owner.joinNumbers = intent
					.getStringArrayExtra("AudioMeetingInfo");
		} else if (action
				.equals("com.dorrorel.android.phonecall.msg.check.network")) {
			this.owner.updateTitleBar();
		}
	}
}
