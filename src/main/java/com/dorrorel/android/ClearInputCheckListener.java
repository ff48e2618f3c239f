/*
 * When its check box becomes checked, locks the chair activity's transIpEdit field and empties it;
 * unchecking does nothing here, so EnableOtherInputCheckListener is what unlocks the field again.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class ClearInputCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AudioMeetingChairActivity chairActivity;
	ClearInputCheckListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Cursor, enabled and both focus flags are all switched off so the field can be
			// neither typed into nor focused.
			chairActivity.transIpEdit.setCursorVisible(false);
			chairActivity.transIpEdit.setEnabled(false);
			chairActivity.transIpEdit.setFocusable(false);
			chairActivity.transIpEdit.setFocusableInTouchMode(false);
			chairActivity.transIpEdit.setText("");
		}
	}

}
