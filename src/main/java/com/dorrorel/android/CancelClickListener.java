package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//取消呼叫
class CancelClickListener implements View.OnClickListener {

	final OutgoingCallActivity activity;

	CancelClickListener(OutgoingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.talk.hangup"));
		activity.cancelButton.setEnabled(false);
	}
}
