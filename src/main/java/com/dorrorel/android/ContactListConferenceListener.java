/*
 * Popup action that opens ConferenceMainActivity to join with pendingNumber, passing "Join" true
 * and "Number". The popup is dismissed after the activity is started.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListConferenceListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListConferenceListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    final Intent intent = new Intent(activity, ConferenceMainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
	    intent.putExtra("Join", true);
	    intent.putExtra("Number", activity.pendingNumber);
	    activity.startActivity(intent);

	    // 自动消失
	    activity.popupWindow.dismiss();
	}
}
