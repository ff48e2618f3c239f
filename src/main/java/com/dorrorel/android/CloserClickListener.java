/*
 * On a click of the closer control, posts the owner's hide task to its handler and broadcasts the
 * closer control action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CloserClickListener implements View.OnClickListener {
	final MonitorActivity owner;
	CloserClickListener(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(View view) {
		owner.handler.post(owner.hideTask);
		Intent i = new Intent(
				"com.dorrorel.android.phonecall.msg.monitor.control.closer");
		owner.sendBroadcast(i);
	}

}
