package com.dorrorel.android;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

//选择要发送的文件
class FilePickerClickListener implements View.OnClickListener {

	final FileSendActivity activity;

	FilePickerClickListener(FileSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FilePickerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivityForResult(intent, Menu.FIRST);
	}
}
