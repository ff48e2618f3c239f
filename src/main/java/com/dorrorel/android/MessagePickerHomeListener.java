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
		intent.addFlags(0x4040000);
		activity.startActivity(intent);
	}

	final ContactMessagePickerActivity activity;
}
