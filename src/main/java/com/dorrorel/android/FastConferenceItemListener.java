/*
 * Joins the fast conference the user tapped, using the username and password of the Credentials at
 * that position in the activity's entries list.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.util.Log;

import com.dorrorel.android.util.Credentials;

class FastConferenceItemListener implements DialogInterface.OnClickListener {
    final FastConferenceClickListener owner;

    FastConferenceItemListener(FastConferenceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes entries directly, because FastConferenceClickListener filled the adapter
        // from that same list.
        Credentials credentials = (Credentials) owner.activity.entries.get(which);
        Log.i("CONFERENCEJOIN", String.format("tv2tel: %s", credentials.getUsername()));
        owner.activity.joinConference(credentials.getUsername(), credentials.getPassword(), 1);
    }
}
