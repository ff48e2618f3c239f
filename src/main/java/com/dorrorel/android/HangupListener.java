/*
 * Ends the call on click: shows the controls, clears running so that loops checking it stop,
 * releases the camera and broadcasts the hangup action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HangupListener implements View.OnClickListener {
	final PhonecallActivity activity;

	HangupListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.running = false;
		activity.camera.release();
		activity.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.talk.hangup"));
	}
}
