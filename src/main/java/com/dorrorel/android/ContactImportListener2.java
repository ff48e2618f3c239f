/*
 * Import-contacts button handler on the bind-account screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 导入手机通讯录
 * 
 */
class ContactImportListener2 implements View.OnClickListener {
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
	ContactImportListener2(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 禁用导入按钮并发送导入通讯录广播
	 */
	@Override
	public void onClick(final View v) {
		// The button is disabled before the import broadcast is sent, so repeated taps cannot send
		// more requests; nothing here re-enables it.
		this.activity.importContactButton.setEnabled(false);
		this.activity.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.contact.import"));
	}
}
