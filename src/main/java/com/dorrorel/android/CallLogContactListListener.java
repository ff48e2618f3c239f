/*
 * Click handler that opens the contact list from the call log.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * 通讯记录联系人列表按钮监听器
 * 
 */
class CallLogContactListListener implements View.OnClickListener {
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
	CallLogContactListListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 进入联系人列表界面
	 */
	@Override
	public void onClick(final View v) {
		final Intent contactListIntent = new Intent(this.owner,
				ContactListActivity.class);
		// CLEAR_TOP brings back an existing contact list instead of stacking a new one.
		// NO_USER_ACTION suppresses the user-leave hint on the call-log screen being left.
		contactListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		this.owner.startActivity(contactListIntent);
	}
}
