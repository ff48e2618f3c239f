/*
 * Shows or hides the fourth button group on each click. panelHidden tracks the current state, so
 * the next click does the opposite.
 */
package com.dorrorel.android;

import android.view.View;

class ConferencePanelToggleListener implements View.OnClickListener {

    final ConferenceActivity activity;

    ConferencePanelToggleListener(ConferenceActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.mainHandler.post(activity.hideBarTask);
        if (!activity.panelHidden) {
            activity.buttonGroup4.setVisibility(View.GONE);
            activity.panelHidden = true;
        } else {
            activity.buttonGroup4.setVisibility(View.VISIBLE);
            activity.panelHidden = false;
        }
    }
}
