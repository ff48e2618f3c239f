/*
 * Broadcasts a hangup message when clicked, then disables both accept buttons so the call can no
 * longer be accepted from this screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HangupClickListener2 implements View.OnClickListener{
	final IncomingCallActivity activity;
	HangupClickListener2(IncomingCallActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				"com.dorrorel.android.phonecall.msg.talk.hangup");
		activity.sendBroadcast(intent);
		activity.acceptButton.setEnabled(false);
		activity.acceptAudioButton.setEnabled(false);
	}
	
}
