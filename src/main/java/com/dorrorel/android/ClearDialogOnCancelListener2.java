package com.dorrorel.android;

import android.content.DialogInterface;

//消息对话框关闭后清除引用
class ClearDialogOnCancelListener2 implements DialogInterface.OnCancelListener {

	final FileTransferActivity activity;

	ClearDialogOnCancelListener2(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dialog = null;
	}
}
