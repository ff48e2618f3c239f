package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

/**
 * Grid action that opens ProfileActivityGroup with Id set to ProfilePassword, using the same flags
 * as the Profile and Bind actions.
 */
class OpenProfilePasswordAction implements Action {
    final SettingsGridActivity activity;

    OpenProfilePasswordAction(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, ProfileActivityGroup.class).putExtra("Id", "ProfilePassword").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }
}
