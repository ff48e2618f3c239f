/*
 * Grid action that triggers the activity's language menu item as if the user had picked it from
 * the options menu.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

class OpenLanguageMenuAction implements Action {
    final SettingsGridActivity activity;

    OpenLanguageMenuAction(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Opening and closing the menu once makes the activity create it
        if (this.activity.getOptionsMenu() == null) {
            this.activity.openOptionsMenu();
            this.activity.closeOptionsMenu();
        }
        // performIdentifierAction runs the item's normal selection handling, and flags 0 asks for
        // no extra behaviour.
        this.activity.getOptionsMenu().performIdentifierAction(R.id.MenuLanguage, 0);
    }
}
