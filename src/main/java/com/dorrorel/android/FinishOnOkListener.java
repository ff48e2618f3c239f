/*
 * On a dialog button press, dismisses the dialog and finishes the monitor activity without
 * clicking its close button.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class FinishOnOkListener implements DialogInterface.OnClickListener {
	final MonitorReceiver owner;
	FinishOnOkListener(MonitorReceiver aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.finish();
	}

}
