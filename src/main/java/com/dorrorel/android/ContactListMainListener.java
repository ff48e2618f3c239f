/*
 * Goes back to MainActivity with CLEAR_TOP, but only when appMode is 0. In any other mode the
 * click does nothing.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListMainListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListMainListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    final Intent intent = new Intent();
	    if (activity.globalData.appMode == 0) {
	    	intent.setClass(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
	    }
	}
}
