/*
 * On a dialog button press, dismisses the dialog, clicks the monitor's close button so its close
 * handling runs, then finishes the monitor activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ChairmanLeaveListener implements DialogInterface.OnClickListener {
	final MonitorReceiver owner;
	ChairmanLeaveListener(MonitorReceiver aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.closeButton.performClick();
		owner.owner.finish();
	}

}
