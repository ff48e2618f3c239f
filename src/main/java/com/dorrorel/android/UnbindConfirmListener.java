/*
 * OK handler of the unbind dialog. It sends the delete-mobile broadcast from the bind-account
 * screen, which it reaches through the owning unbind listener.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 确认解除绑定监听器
 * 
 */
class UnbindConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 解除绑定监听器
	 */
	final UnbindClickListener owner;

	/**
	 * @param owner
	 *            解除绑定监听器
	 */
	UnbindConfirmListener(final UnbindClickListener owner) {
		this.owner = owner;
	}

	/**
	 * 发送解除绑定手机号的广播
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.activity.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.delete.mobile"));
	}
}
