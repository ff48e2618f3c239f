package com.dorrorel.android;

import android.content.DialogInterface;

class CountryCodeCancelListener implements DialogInterface.OnClickListener {
	final OtherCountrySelection owner;

	CountryCodeCancelListener(final OtherCountrySelection owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// This only dismisses the dialog, and the country-code fields keep their previous values.
		dialog.dismiss();
	}
}
