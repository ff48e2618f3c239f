/*
 * Close-button handler for the bind-email screen.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 绑定邮箱按钮关闭按钮监听器
 * 
 */
class BindEmailCloseListener implements View.OnClickListener {
	/**
	 * 绑定邮箱界面
	 */
	final BindEmailActivity activity;

	/**
	 * @param activity
	 *            绑定邮箱界面
	 */
	BindEmailCloseListener(final BindEmailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭绑定邮箱界面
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
