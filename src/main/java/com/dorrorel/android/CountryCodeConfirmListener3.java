/*
 * Confirm handler for the custom country-code dialog that copies the typed code into the
 * audio-meeting join screen and switches that screen into mobile-number mode.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

/**
 * 输入的国家码确认监听器
 * 
 */
class CountryCodeConfirmListener3 implements DialogInterface.OnClickListener {
	/**
	 * 点击其他选项
	 */
	final OtherCountryOption owner;
	/**
	 * 国家码输入框
	 */
	private final EditText numberInput;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            点击其他选项
	 * @param numberInput
	 *            国家码输入框
	 */
	CountryCodeConfirmListener3(final OtherCountryOption owner,
			final EditText numberInput) {
		this.owner = owner;
		this.numberInput = numberInput;
	}

	/**
	 * 点击确定
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final String number = this.numberInput.getText().toString();

		// Empty input returns early and leaves the join screen untouched, so its current mode
		// stays as it was.
		if (number == null || number.length() == 0) {
			return;
		}

		// The activity is reached through two owner links: the custom option, then the
		// country-code list listener. The steps that follow match those of a preset country pick.
		this.owner.owner.activity.conNumText
				.setText(R.string.TextViewProfileMobile);
		this.owner.owner.activity.countryCodeEdit.setText(number);
		this.owner.owner.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		this.owner.owner.activity.mobileMode = true;

	}
}
