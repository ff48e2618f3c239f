package com.dorrorel.android;

import android.content.DialogInterface;

//关闭消息对话框
class CancelDialogClickListener2 implements DialogInterface.OnClickListener {

	final FileTransferActivity activity;

	CancelDialogClickListener2(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
