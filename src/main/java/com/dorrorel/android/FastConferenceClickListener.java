/*
 * Opens the fast-conference list. It reloads the activity's entries, shows them through a
 * FastConferenceAdapter in a dialog, and wires item taps to joining, the positive button to
 * settings and the negative button to dismissal.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.FastConferenceAdapter;

class FastConferenceClickListener implements View.OnClickListener {
    final ConferenceJoinActivity activity;

    FastConferenceClickListener(ConferenceJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadEntries();
        // The adapter is created on the first click and kept on the activity, and later clicks
        // only replace its items.
        if (activity.liveSession == null) {
            activity.liveSession = new FastConferenceAdapter(activity);
        }
        activity.liveSession.setItems(activity.entries);
        new AlertDialog.Builder(activity).setTitle(R.string.TextViewFastConfer)
                .setPositiveButton(R.string.ButtonFastMonitorSettings, new OpenFastSettingsListener2(this))
                .setNegativeButton(R.string.ButtonCancel, new FastConferenceCancelListener(this))
                .setAdapter(activity.liveSession, new FastConferenceItemListener(this)).show();
    }
}
