/*
 * Popup action in the call log that opens the monitor screen for the selected number.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 通讯记录监听按钮监听器
 * 
 */
class CallLogMonitorListener implements View.OnClickListener {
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
	CallLogMonitorListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 进入监听操作界面
	 */
	@Override
	public void onClick(final View v) {
		// CLEAR_TOP reuses an existing monitor screen, and NO_USER_ACTION suppresses the call
		// log's user-leave hint. The number travels as the Number extra, and the popup is
		// dismissed after launch.
		this.owner.startActivity(new Intent(this.owner, MonitorMainActivity.class)
				.addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra(
						"Number", this.owner.selectedNumber));
		this.owner.popupWindow.dismiss();
	}
}
