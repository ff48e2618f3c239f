/*
 * Click handler that closes the chair activity by finishing it, with no other step.
 */
package com.dorrorel.android;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

	final AudioMeetingChairActivity chairActivity;
	CloseButtonListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onClick(View v) {
		chairActivity.finish();
	}

}
