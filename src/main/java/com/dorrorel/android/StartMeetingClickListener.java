/*
 * Gathers the chair's settings and starts the conference through chairActivity.createConference.
 */
package com.dorrorel.android;

import android.util.Log;
import android.view.View;

class StartMeetingClickListener implements View.OnClickListener {

	final AudioMeetingChairActivity chairActivity;
	StartMeetingClickListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onClick(View v) {
		String meetingno = chairActivity.globalData.account.number.toString().trim();
		// The password goes out only when publicCheckBox is checked; otherwise it is empty.
		String passwordstr = chairActivity.publicCheckBox.isChecked() ? chairActivity.passwordEdit.getText().toString().trim() : "";
		String transip;
		// transip comes from the typed field when fillCheckBox is checked; otherwise it is the
		// spinner selection, which stays unset until an item is selected.
		if ( chairActivity.fillCheckBox.isChecked() ) {
			transip = chairActivity.transIpEdit.getText().toString().trim();
		} else {
			transip = chairActivity.selectedServer;
		}
		Log.i("AUDIOMEETINGCHAIR","transip="+transip);
		chairActivity.createConference(meetingno, passwordstr, transip,1);
	}

}
