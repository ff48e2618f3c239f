/*
 * Country row action that switches the login screen to mobile-number mode: the label becomes
 * mobile, the code field takes the shared codes entry at this row's index, the code row is shown,
 * and the flag read when saving is set.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class MobileSelectCallback implements Refreshable {
	final CountryChooseListener outer;
	private final String[] codes;
	private final int index;
	MobileSelectCallback(CountryChooseListener outer, String[] codes, int index) {
    	this.outer = outer;
    	this.codes = codes;
    	this.index = index;
	}
	
    @Override
    public void refresh() {
		outer.activity.userIdLabel.setText(R.string.TextViewProfileMobile);
		outer.activity.countryCodeText.setText(codes[index]);
		outer.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		outer.activity.useMobileNumber = true;
    }
}
