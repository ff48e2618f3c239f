/*
 * Action that opens the settings group activity by class name and passes the chosen setting id as
 * the Id extra; SettingsGridItem creates one for each grid entry.
 */
package com.dorrorel.android;

import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.util.Action;

class OpenSettingsAction implements Action {
    private Context context;
    private String settingId;

    public OpenSettingsAction(Context context, String settingId) {
        this.settingId = settingId;
        this.context = context;
    }

    @Override
    public void execute() {
        Intent tSettingsIntent = new Intent();
        // Passing the context to setClassName takes the package from it, so the target is resolved
        // by name inside this app without a class reference.
        tSettingsIntent.setClassName(context, "com.dorrorel.android.SettingsActivityGroup");
        tSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        tSettingsIntent.putExtra("Id", settingId);
        context.startActivity(tSettingsIntent);
    }
}
