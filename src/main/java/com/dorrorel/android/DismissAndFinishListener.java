package com.dorrorel.android;

import android.content.DialogInterface;

//关闭对话框并结束传输界面
class DismissAndFinishListener implements DialogInterface.OnClickListener {

	final FileTransferActivity activity;

	DismissAndFinishListener(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
