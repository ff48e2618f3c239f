/*
 * Popup action in the call log that opens the multicast screen in join mode for the selected
 * number.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 通讯记录加入组播按钮监听器
 * 
 */
class CallLogMulticastJoinListener implements View.OnClickListener {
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
	CallLogMulticastJoinListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 进入组播电话与该号码会议
	 */
	@Override
	public void onClick(final View v) {
		// CLEAR_TOP reuses an existing multicast screen. The Join flag of true and the Number
		// extra are passed for it to read, and the popup closes afterwards.
		this.owner.startActivity(new Intent(this.owner, MulticastMainActivity.class)
				.addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra(
						"Join", true).putExtra("Number", this.owner.selectedNumber));
		this.owner.popupWindow.dismiss();
	}
}
