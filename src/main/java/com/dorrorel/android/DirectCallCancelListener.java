package com.dorrorel.android;

import android.content.DialogInterface;

//不直接呼叫, 关闭呼叫界面
class DirectCallCancelListener implements DialogInterface.OnClickListener {

	final OutgoingCallActivity activity;

	DirectCallCancelListener(OutgoingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
