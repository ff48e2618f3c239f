/*
 * Popup action that broadcasts the same call request as the audio action but without an "Audio"
 * extra. Receivers therefore fall back to their default; the broadcast is limited to this app.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListCallListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListCallListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    final Intent intent = new Intent("com.dorrorel.android.phonecall.msg.contactlist.call");
	    intent.putExtra("Number", activity.pendingNumber);
	    intent.setPackage(activity.getPackageName());
	    activity.sendBroadcast(intent);
	    // 自动消失
	    activity.popupWindow.dismiss();
	}
}
