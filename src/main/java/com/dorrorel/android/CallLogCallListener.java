/*
 * Popup action in the call log that requests an audio call to the selected number.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 通讯记录音频呼叫按钮监听器
 * 
 */
class CallLogCallListener implements View.OnClickListener {
	/**
	 * 通讯记录界面
	 */
	final CallLogActivity owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            通讯记录界面
	 * */
	CallLogCallListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 音频呼叫
	 */
	@Override
	public void onClick(final View v) {
		// The broadcast is restricted to this app's package and carries the selected number plus
		// an Audio extra of true. The popup is dismissed afterwards.
		this.owner.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.calllog.call").setPackage(
				this.owner.getPackageName()).putExtra(
				"Number", this.owner.selectedNumber).putExtra("Audio", true));
		this.owner.popupWindow.dismiss();
	}
}
