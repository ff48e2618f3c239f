/*
 * Fill button handler on the bind-account screen that puts the device's own number into the phone
 * field when one can be read from the global data.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.util.GlobalData;

/**
 * 自动获取手机号按钮监听器
 * 
 */
class PhoneNumberFillListener implements View.OnClickListener {
	/**
	 * 绑定账号界面
	 */
	final BindAccountActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            绑定账号界面
	 */
	PhoneNumberFillListener(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取本机手机号并填入输入框
	 */
	@Override
	public void onClick(final View v) {
		final String phone = GlobalData
				.getPhoneNumber(this.activity.globalData);
		// A null or empty number leaves the field unchanged and shows a long toast asking the user
		// to type the number by hand.
		if (phone != null && phone.length() != 0) {
			this.activity.phoneEdit.setText(phone);
		} else {
			Toast.makeText(this.activity, "无法获取您的手机号码,请手动输入",
					Toast.LENGTH_LONG).show();
		}
	}
}
