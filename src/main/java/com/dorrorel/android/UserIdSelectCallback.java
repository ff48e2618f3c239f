/*
 * Row action that returns the login screen to plain user-id mode: resets the label, hides the
 * country code row and clears the mobile flag read when saving.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class UserIdSelectCallback implements Refreshable {
	final CountryChooseListener outer;
	UserIdSelectCallback(CountryChooseListener outer) {
    	this.outer = outer;
	}
	
    @Override
    public void refresh() {
		outer.activity.userIdLabel.setText(R.string.TextViewUserId);
		outer.activity.countryCodeLayout.setVisibility(View.GONE);
		outer.activity.useMobileNumber = false;
    }
}
