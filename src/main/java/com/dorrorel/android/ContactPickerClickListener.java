package com.dorrorel.android;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

//从通讯录选择发送对象
class ContactPickerClickListener implements View.OnClickListener {

	final FileSendActivity activity;

	ContactPickerClickListener(FileSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ContactPickerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivityForResult(intent, Menu.FIRST + 1);
	}
}
