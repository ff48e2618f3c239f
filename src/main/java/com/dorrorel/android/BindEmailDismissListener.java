/*
 * Cancel handler for the bind-email confirmation dialog that only dismisses the dialog; the stored
 * activity is never read here.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * 绑定邮箱确认对话框取消按钮监听器
 * 
 */
class BindEmailDismissListener implements DialogInterface.OnClickListener {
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
	BindEmailDismissListener(final BindEmailActivity activity) {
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
