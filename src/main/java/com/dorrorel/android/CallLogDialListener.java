/*
 * Popup action in the call log that requests an ordinary call to the selected number.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 通讯记录拨号按钮监听器
 * 
 */
class CallLogDialListener implements View.OnClickListener {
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
	CallLogDialListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 拨号呼叫
	 */
	@Override
	public void onClick(final View v) {
		// This sends the same package-scoped call broadcast as the audio-call action; the only
		// difference is the missing Audio extra. The popup closes afterwards.
		this.owner.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.calllog.call").setPackage(
				this.owner.getPackageName()).putExtra(
				"Number", this.owner.selectedNumber));
		this.owner.popupWindow.dismiss();
	}
}
