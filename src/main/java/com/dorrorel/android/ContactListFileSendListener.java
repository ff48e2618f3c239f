/*
 * Popup action that opens FileSendActivity with pendingNumber as "Number", using CLEAR_TOP. The
 * popup is dismissed afterwards.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListFileSendListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListFileSendListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    final Intent intent = new Intent(activity, FileSendActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
	    intent.putExtra("Number", activity.pendingNumber);
	    activity.startActivity(intent);
	    
	    // 自动消失
	    activity.popupWindow.dismiss();
	}
}
