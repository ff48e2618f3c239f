/*
 * Broadcasts an accept message when either accept button on the incoming-call screen is pressed,
 * then disables both buttons so a second accept cannot be sent.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AcceptClickListener implements View.OnClickListener{
	final IncomingCallActivity activity;
	AcceptClickListener(IncomingCallActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				"com.dorrorel.android.phonecall.msg.call.accept");
		// Only the audio button sets the audio extra; the other button sends the bare accept.
		if (v == activity.acceptAudioButton) {
			intent.putExtra("audio", true);
		}
		activity.sendBroadcast(intent);
		activity.acceptButton.setEnabled(false);
		activity.acceptAudioButton.setEnabled(false);
	}
	
}
