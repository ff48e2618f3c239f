/*
 * Close-button handler that finishes the call-log screen without any custom transition.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * 通讯记录关闭按钮监听器
 * 
 */
class CallLogCloseListener implements View.OnClickListener {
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
	CallLogCloseListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 关闭通讯记录界面
	 */
	@Override
	public void onClick(final View v) {
		this.owner.finish();
	}
}
