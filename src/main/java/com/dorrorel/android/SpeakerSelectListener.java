/*
 * Stores the server picked in a spinner as chairActivity.selectedServer, which
 * StartMeetingClickListener uses when fillCheckBox is unchecked.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

class SpeakerSelectListener implements AdapterView.OnItemSelectedListener {

	final AudioMeetingChairActivity chairActivity;
	SpeakerSelectListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long rowId) {
		int id = position;
		String[] list = chairActivity.serverList;
		// Positions outside the list fall back to the first server, so serverList must be
		// non-empty.
		if (id < 0 || id >= list.length) {
			id = 0;
		}
		chairActivity.selectedServer = list[id];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
