/*
 * Keeps the bind-account screen's flag button in step with a leading '+' code typed into the phone
 * field. Only onTextChanged does any work, and it is skipped while pickingCountry is set.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrorel.android.phonecall.R;

/**
 * 手机号输入框改变监听器
 * 
 */
class MobileNumberTextWatcher implements TextWatcher {
	/**
	 * 绑定账号界面
	 */
	final BindAccountActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            绑定账号界面
	 */
	MobileNumberTextWatcher(final BindAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	/**
	 * 手机号输入框内容改变，内容以+开头时自动切换国旗
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		int lastIndex = 0;
		if (!this.activity.pickingCountry) {
			// An emptied field always falls back to the default flag, without touching
			// countryPickCode.
			if (s.toString().equals("")) {
				this.activity.countryFlagButton
						.setImageResource(R.drawable.cou_flag_vsir);
			} else {
				lastIndex = this.activity.phoneEdit.getText().length();
				if (s.toString().startsWith("+")) {
					// Any text at least as long as countryPickCode returns early and keeps the
					// current flag. For example, after a code matches at length 3, typing more
					// digits keeps that flag; deleting below length 3 makes the check run again.
					if (this.activity.countryPickCode <= lastIndex) {
						return;
					}

					for (int i = 0; i < this.activity.flagIds.length; ++i) {
						// The text after '+', up to the field's current length, is compared with
						// each country code, with flagIds and countryCodes read as parallel
						// arrays. The first match sets the flag and records the length.
						if (s.subSequence(1, lastIndex).toString()
								.equals(this.activity.countryCodes[i])) {
							this.activity.countryFlagButton
									.setImageResource(this.activity.flagIds[i]);
							this.activity.countryPickCode = lastIndex;
							return;
						}
					}
				}
				// Reached when no code matched or the text has no leading '+'. The default flag is
				// restored and countryPickCode is set to 5.
				this.activity.countryPickCode = 5;
				this.activity.countryFlagButton
						.setImageResource(R.drawable.cou_flag_vsir);
			}
		}
	}
}
