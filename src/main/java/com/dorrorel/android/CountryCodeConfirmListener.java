package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class CountryCodeConfirmListener implements DialogInterface.OnClickListener {
	final OtherCountrySelection owner;
	private final EditText input;

	CountryCodeConfirmListener(final OtherCountrySelection owner,
			final EditText input) {
		super();
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final String countryCode = this.input.getText().toString();
		// An empty entry leaves the profile unchanged. Any non-empty text, even spaces alone,
		// switches to a mobile profile.
		if ((countryCode != null) && (countryCode.length() != 0)) {
			this.owner.owner.activity.vsirNumText
					.setText(R.string.TextViewProfileMobile);
			this.owner.owner.activity.countryCodeField
					.setText(countryCode);
			this.owner.owner.activity.countryCodeField
					.setVisibility(View.GONE);
			this.owner.owner.activity.isMobileProfile = true;
		}
	}
}
