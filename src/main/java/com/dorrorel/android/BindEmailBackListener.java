/*
 * Click handler for the back control of the bind-email screen that only delegates to the
 * activity's isDismissable check.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * 绑定邮箱返回按钮监听器
 * 
 */
class BindEmailBackListener implements View.OnClickListener {
	/**
	 * 绑定邮箱界面
	 */
	final BindEmailActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            绑定邮箱界面
	 */
	BindEmailBackListener(final BindEmailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 检查客户端是否可关闭
	 */
	@Override
	public void onClick(final View v) {
		this.activity.isDismissable();
	}
}
