/*
 * Action for one country entry in the join screen's chooser. When picked, it shows the mobile
 * label, writes that country's code into the code field, reveals the code row and turns mobile
 * mode on.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * 点击国家码选项
 * 
 */
class CountryCodeOption implements Refreshable {
	/**
	 * 语音会议加入的国家码监听器
	 */
	final CountryCodeDialogListener owner;
	/**
	 * 国家码列表
	 */
	private final String[] numbers;
	/**
	 * 国家码序号
	 */
	private final int index;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入的国家码监听器
	 * @param numbers
	 *            国家码列表
	 * @param index
	 *            国家码序号
	 */
	CountryCodeOption(final CountryCodeDialogListener owner,
			final String[] numbers, final int index) {
		this.owner = owner;
		this.numbers = numbers;
		this.index = index;
	}

	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		this.owner.activity.conNumText
				.setText(R.string.TextViewProfileMobile);
		// numbers is the whole code array shared by all entries, and index is this entry's
		// position in it. It stays in bounds because the listener only creates indices below the
		// shortest array length.
		this.owner.activity.countryCodeEdit.setText(this.numbers[this.index]);
		this.owner.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		this.owner.activity.mobileMode = true;
	}
}
