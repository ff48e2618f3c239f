/*
 * Click handler of the country-code chooser dialog that runs the action of the tapped entry.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

/**
 * 语音会议加入国家列表点击事件监听器
 * 
 */
class CountryListClickListener2 implements DialogInterface.OnClickListener {
	/**
	 * 语音会议加入的国家码监听器
	 */
	final CountryCodeDialogListener owner;
	/**
	 * 选择列表
	 */
	private final List<ChoiceItem> items;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入的国家码监听器
	 * @param items
	 *            选择列表
	 */
	CountryListClickListener2(final CountryCodeDialogListener owner,
			final List<ChoiceItem> items) {
		this.owner = owner;
		this.items = items;
	}

	/**
	 * 执行所选项的操作
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which is the dialog position and indexes the same list that was given to the adapter, so
		// each row lines up with its action; refresh performs the actual update.
		this.items.get(which).getAction().refresh();
	}
}
