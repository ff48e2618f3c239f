/*
 * Click handler for the back control of the bind-account screen; it only delegates to the
 * activity's isDismissable check and ignores the clicked view.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * 绑定账号返回操作监听器
 * 
 */
class BindAccountBackListener implements View.OnClickListener {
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
	BindAccountBackListener(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击返回触发客户端是否可关闭的检查
	 */
	@Override
	public void onClick(final View v) {
		this.activity.isDismissable();
	}
}
