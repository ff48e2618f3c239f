package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//中止文件传输
class CancelSelfClickListener implements View.OnClickListener {

	final FileTransferActivity activity;

	CancelSelfClickListener(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.file.cancel.self"));
		activity.finish();
	}
}
