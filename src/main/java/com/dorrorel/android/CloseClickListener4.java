package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CloseClickListener4 implements View.OnClickListener {
	final MonitorActivity owner;
	CloseClickListener4(MonitorActivity aThis) {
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
