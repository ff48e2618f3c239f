package com.dorrorel.android;

import android.content.DialogInterface;

//对话框取消时结束传输界面
class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {

	final FileTransferActivity activity;

	FinishOnCancelListener2(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
