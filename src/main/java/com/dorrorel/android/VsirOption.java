/*
 * Action of the first, fixed entry in the join screen's country-code chooser. It restores the
 * conference-number label, hides the country-code row and turns mobile mode off, the reverse of a
 * country pick.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * 选择VSir选项
 * 
 */
class VsirOption implements Refreshable {
	/**
	 * 语音会议加入的国家码监听器
	 */
	final CountryCodeDialogListener owner;

	/**
	 * @param owner
	 *            语音会议加入的国家码监听器
	 */
	VsirOption(final CountryCodeDialogListener owner) {
		this.owner = owner;
	}

	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		this.owner.activity.conNumText.setText(R.string.TextViewConNum);
		this.owner.activity.countryCodeLayout.setVisibility(View.GONE);
		this.owner.activity.mobileMode = false;
	}
}
