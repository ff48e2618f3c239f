package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//对方取消发送文件时, 关闭为接收文件打开的文件浏览器
class FilePickerCancelReceiver extends BroadcastReceiver {

	FilePickerCancelReceiver(FilePickerActivity activity) {
		super();
		owner = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if(owner.getIntent().getBooleanExtra("FileCome", false)) {
			if(owner.dialog != null && owner.dialog.isShowing())
				owner.dialog.dismiss();
			owner.finish();
		}
	}

	final FilePickerActivity owner;
}
