/*
 * Hides the controls, sets ready and clears running so the frame loop ends, then broadcasts the
 * hangup action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HangupClickListener3 implements View.OnClickListener {
	final MonitorActivity owner;
	HangupClickListener3(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(View view) {
		owner.handler.post(owner.hideTask);
		owner.ready = true;
		owner.running = false;
		Intent i = new Intent("com.dorrorel.android.phonecall.msg.Monitor.hangup");
		owner.sendBroadcast(i);
	}

}
