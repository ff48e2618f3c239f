/*
 * Home button handler for the message picker. It opens MainActivity when appMode is 0 and
 * SimpleMainActivity for any other mode. CLEAR_TOP closes any activities above an existing
 * instance in the task.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

 class MessagePickerHomeListener implements android.view.View.OnClickListener {

	MessagePickerHomeListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		if (activity.globalData.appMode == 0)
			intent.setClass(activity, com.dorrorel.android.MainActivity.class);
		else
			intent.setClass(activity, com.dorrorel.android.SimpleMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
	}

	final ContactMessagePickerActivity activity;
}
