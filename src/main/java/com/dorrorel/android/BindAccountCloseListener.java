/*
 * Close-button handler for the bind-account screen.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 绑定账号关闭按钮监听器
 * 
 */
class BindAccountCloseListener implements View.OnClickListener {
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
	BindAccountCloseListener(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭绑定账号界面
	 */
	@Override
	public void onClick(final View v) {
		this.activity.finish();
		// The transition is overridden right after finish, so the closing screen slides out to the
		// right while the previous one slides in from the left.
		this.activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
