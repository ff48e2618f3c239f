package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.PhoneUtils;

class MulticastJoinClickListener implements View.OnClickListener {
	final MulticastJoinActivity activity;

	MulticastJoinClickListener(final MulticastJoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String countryCode = this.activity.countryCodeField.getText()
				.toString().trim();
		String target = this.activity.targetNumField.getText().toString()
				.trim();
		final String password = this.activity.passwordField.getText()
				.toString().trim();
		// Mobile profiles always get the picked country code. Otherwise 86 is added only when the
		// home code is 86 and the number validates.
		if (this.activity.isMobileProfile) {
			target = PhoneUtils.buildCountryKey(countryCode, target);
		} else if (("86".equals(this.activity.globalData.countryCode))
				&& (PhoneUtils.isValidPhoneNumber("86",
						target))) {
			target = PhoneUtils.buildCountryKey("86",
					target);
		}
		this.activity.requestJoin(target, password);
	}
}
