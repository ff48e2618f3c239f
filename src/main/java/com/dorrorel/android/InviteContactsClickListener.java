/*
 * Opens ContactChooseActivity to invite people into the chair's audio meeting, passing the meeting
 * details the chair has entered as extras.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class InviteContactsClickListener implements View.OnClickListener {

	final AudioMeetingChairActivity chairActivity;
	InviteContactsClickListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onClick(View v) {
		// The meeting number is the logged-in account's own number.
		String meetingno = chairActivity.globalData.account.number.toString().trim();
		// The password is sent only when publicCheckBox is checked; otherwise an empty string goes
		// out.
		String passwordstr = chairActivity.publicCheckBox.isChecked() ? chairActivity.passwordEdit.getText().toString().trim() : "";
		Intent intent = new Intent( chairActivity, ContactChooseActivity.class );
		Bundle bundle = new Bundle();
		// IsVideo and IsStart are both fixed to false on this path.
		bundle.putBoolean("IsVideo", false);
		bundle.putBoolean("IsStart", false);
		bundle.putString("Number", meetingno);
		bundle.putString("Pwd", passwordstr);
		// Title, time and introduction are sent untrimmed, unlike the number and password.
		bundle.putString("Title", chairActivity.titleEdit.getText().toString());
		bundle.putString("Time", chairActivity.timeEdit.getText().toString());
		bundle.putString("Introduce", chairActivity.introEdit.getText().toString());
		intent.putExtras(bundle);
		chairActivity.startActivity(intent);
	}

}
