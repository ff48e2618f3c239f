/*
 * OK-button handler for the free-form country code dialog: a non-empty entry switches the login
 * screen to mobile-number mode using that code, while an empty entry leaves the screen unchanged.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class CountryCodeConfirmListener4 implements DialogInterface.OnClickListener {
	final OtherCountryCallback3 outer;
	private final EditText input;
	CountryCodeConfirmListener4(OtherCountryCallback3 outer, EditText input) {
    	this.outer = outer;
    	this.input = input;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String code = input.getText().toString();
		// The text is not trimmed, so an entry of only spaces still passes.
		if (code != null && code.length() != 0) {
			outer.outer.activity.userIdLabel.setText(R.string.TextViewProfileMobile);
			outer.outer.activity.countryCodeText.setText(code);
			outer.outer.activity.countryCodeLayout.setVisibility(View.VISIBLE);
			outer.outer.activity.useMobileNumber = true;
		}
	}
}
