package com.dorrorel.android;

import android.content.DialogInterface;

//对话框取消时关闭呼叫界面
class DirectCallDismissListener implements DialogInterface.OnCancelListener {

	final OutgoingCallActivity activity;

	DirectCallDismissListener(OutgoingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
