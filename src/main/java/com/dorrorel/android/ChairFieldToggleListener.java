/*
 * Enables or disables the chair screen's password field as the attached checkbox changes, so the
 * field can be typed into and focused only while that box is checked.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class ChairFieldToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ConferenceChairActivity activity;

    ChairFieldToggleListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked switches the cursor, the enabled state and both focus modes on, and unchecked
        // switches all four off together.
        if (isChecked) {
            activity.passwordInput.setCursorVisible(true);
            activity.passwordInput.setEnabled(true);
            activity.passwordInput.setFocusable(true);
            activity.passwordInput.setFocusableInTouchMode(true);
        } else {
            activity.passwordInput.setCursorVisible(false);
            activity.passwordInput.setEnabled(false);
            activity.passwordInput.setFocusable(false);
            activity.passwordInput.setFocusableInTouchMode(false);
        }
    }
}
