/*
 * Positive button of the fast-conference dialog, which opens FastConferenceSettingsActivity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class OpenFastSettingsListener2 implements DialogInterface.OnClickListener {
    final FastConferenceClickListener owner;

    OpenFastSettingsListener2(FastConferenceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If a settings screen is already in the task, CLEAR_TOP removes the screens above it.
        // NO_USER_ACTION suppresses the user-leave-hint callback on the screen being left.
        owner.activity.startActivity(new Intent(owner.activity, FastConferenceSettingsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }
}
