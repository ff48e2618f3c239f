package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AddGroupContactsClickListener implements View.OnClickListener {

	final AddGroupActivity activity;
	
	AddGroupContactsClickListener(AddGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ContactListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
	}

}
