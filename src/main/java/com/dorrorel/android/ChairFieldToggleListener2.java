/*
 * Enables or disables the chair screen's custom IP field as the attached checkbox changes;
 * ChairStartClickListener reads this field's text only while customIpCheck is checked.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class ChairFieldToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    final ConferenceChairActivity activity;

    ChairFieldToggleListener2(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sets all four input flags to true and unchecked sets them to false, so the field
        // is either fully usable or fully inert.
        if (isChecked) {
            activity.customIpInput.setCursorVisible(true);
            activity.customIpInput.setEnabled(true);
            activity.customIpInput.setFocusable(true);
            activity.customIpInput.setFocusableInTouchMode(true);
        } else {
            activity.customIpInput.setCursorVisible(false);
            activity.customIpInput.setEnabled(false);
            activity.customIpInput.setFocusable(false);
            activity.customIpInput.setFocusableInTouchMode(false);
        }
    }
}
