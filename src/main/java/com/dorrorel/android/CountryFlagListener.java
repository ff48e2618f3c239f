/*
 * Country-flag button handler on the bind-account screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 国旗点击事件监听器
 * 
 */
class CountryFlagListener implements View.OnClickListener {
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
	CountryFlagListener(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 国旗单选框点击事件处理 弹出国旗列表
	 */
	@Override
	public void onClick(final View v) {
		// The flag list is started for a result with request code 2, so its reply reaches the
		// bind-account screen's onActivityResult under that code.
		this.activity.startActivityForResult(new Intent(this.activity,
				CountryflagActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 2);
	}
}
