/*
 * Keeps the chair activity's password field editable only while the bound check box is checked:
 * checking switches cursor, enabled and both focus flags on, and unchecking switches all four off.
 * The typed text is left as it is either way. InviteContactsClickListener and
 * StartMeetingClickListener read it only when publicCheckBox is checked.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class EnableInputCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AudioMeetingChairActivity chairActivity;
	EnableInputCheckListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			chairActivity.passwordEdit.setCursorVisible(true);
			chairActivity.passwordEdit.setEnabled(true);
			chairActivity.passwordEdit.setFocusable(true);
			chairActivity.passwordEdit.setFocusableInTouchMode(true);
		}else {
			chairActivity.passwordEdit.setCursorVisible(false);
			chairActivity.passwordEdit.setEnabled(false);
			chairActivity.passwordEdit.setFocusable(false);
			chairActivity.passwordEdit.setFocusableInTouchMode(false);
		}	
	}

}
