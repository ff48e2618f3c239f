/*
 * Cancel handler of the fast-conference dialog that only dismisses it; the owning listener is
 * stored but never read here.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * 取消快速会议监听器
 * 
 */
class FastConferCancelListener implements DialogInterface.OnClickListener {
	/**
	 * 语音会议加入快速会议按钮监听器
	 */
	final FastConferListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入快速会议按钮监听器
	 */
	FastConferCancelListener(final FastConferListener owner) {
		this.owner = owner;
	}

	/**
	 * 取消快速会议对话框
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
