/*
 * Unbind button handler on the bind-account screen that asks for confirmation before the bound
 * mobile number is removed.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

/**
 * 解除绑定监听器
 * 
 */
class UnbindClickListener implements View.OnClickListener {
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
	UnbindClickListener(final BindAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 解除绑定对话框
	 */
	@Override
	public void onClick(final View v) {
		// With no mobile number on the current account, the click does nothing. Otherwise, the
		// dialog shows that number in dialable form.
		if (this.activity.globalData.account.mobile != null) {
			// The cancel button has a null listener, so it only closes the dialog; only OK leads
			// to the unbind broadcast.
			new AlertDialog.Builder(this.activity)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(
							this.activity
									.getString(
											R.string.DialogMessageUnbindTag,
											PhoneUtils
													.toDialableNumber(this.activity.globalData.account.mobile)))
					.setPositiveButton(R.string.DialogButtonOK,
							new UnbindConfirmListener(this))
					.setNegativeButton(R.string.DialogButtonCancel, null)
					.show();
		}
	}
}
