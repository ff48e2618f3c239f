/*
 * Check-change listener tied to the chair activity; its callback body is empty, so toggling the
 * bound switch triggers nothing here.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class ChairSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final AudioMeetingChairActivity chairActivity;
	ChairSwitchListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
	}

}
