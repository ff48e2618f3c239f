/*
 * Keeps the chair activity's transIpEdit field editable only while the bound check box is checked,
 * turning cursor, enabled and both focus flags on or off together. ClearInputCheckListener locks
 * and empties the same field, and StartMeetingClickListener reads it only when fillCheckBox is
 * checked.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class EnableOtherInputCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AudioMeetingChairActivity chairActivity;
	EnableOtherInputCheckListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			chairActivity.transIpEdit.setCursorVisible(true);
			chairActivity.transIpEdit.setEnabled(true);
			chairActivity.transIpEdit.setFocusable(true);
			chairActivity.transIpEdit.setFocusableInTouchMode(true);
		}else {
			chairActivity.transIpEdit.setCursorVisible(false);
			chairActivity.transIpEdit.setEnabled(false);
			chairActivity.transIpEdit.setFocusable(false);
			chairActivity.transIpEdit.setFocusableInTouchMode(false);
		}
	}

}
