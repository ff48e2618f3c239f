package com.dorrorel.android;

import android.view.View;

class InviteCancelListener2 implements View.OnClickListener {

	final InviteActivity activity;
	InviteCancelListener2(InviteActivity activity1){
		activity = activity1;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
