/*
 * Join button handler that reads the country-code, number and password fields, trimmed, and joins
 * the conference.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.PhoneUtils;

/**
 * 语音会议加入按钮监听器
 * 
 */
class JoinClickListener implements View.OnClickListener {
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
	JoinClickListener(final AudioMeetingJoinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 输入会议号码加入会议
	 */
	@Override
	public void onClick(final View v) {
		final String countryCode = this.activity.countryCodeEdit.getText()
				.toString().trim();
		String conferNo = this.activity.phoneNumEdit.getText().toString()
				.trim();
		final String password = this.activity.passwordEdit.getText().toString()
				.trim();

		// In mobile mode, the typed country code is combined with the number. Otherwise, 86 is
		// prefixed only when the app's own country code is 86 and the number is valid for 86; in
		// every other case the number is used as typed.
		if (this.activity.mobileMode) {
			conferNo = PhoneUtils.buildCountryKey(countryCode, conferNo);
		} else {
			if ("86".equals(this.activity.globalData.countryCode)
					&& PhoneUtils.isValidPhoneNumber("86", conferNo)) {
				conferNo = PhoneUtils.buildCountryKey("86", conferNo);
			}
		}

		this.activity.joinConference(conferNo, password, 1);
	}
}
