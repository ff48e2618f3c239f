/*
 * Cancel handler for the custom country-code dialog that only dismisses it; the typed text and the
 * join screen's state are left unchanged.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * 输入的国家码取消监听器
 * 
 */
class CountryCodeCancelListener3 implements DialogInterface.OnClickListener {
	/**
	 * 点击其他选项
	 */
	final OtherCountryOption owner;

	/**
	 * 点击其他选项
	 * 
	 * @param owner
	 *            点击其他选项
	 */
	CountryCodeCancelListener3(final OtherCountryOption owner) {
		this.owner = owner;
	}

	/**
	 * 点击取消
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
