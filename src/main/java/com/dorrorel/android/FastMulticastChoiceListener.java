package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.Logger;

class FastMulticastChoiceListener implements DialogInterface.OnClickListener {
	final FastMulticastClickListener owner;

	FastMulticastChoiceListener(final FastMulticastClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which indexes multicastEntries, the list given to the adapter. The cast assumes every
		// entry is a Credentials.
		final Credentials entry = (Credentials) this.owner.activity.multicastEntries
				.get(which);
		// The password is masked in the log.
		Logger.debug(
				"MULTICAST_JOIN",
				String.format("tv2tel: %s, pwd: %s, camera: %d",
						entry.getUsername(), "***",
						Integer.valueOf(entry.getLevel())));
		this.owner.activity.requestJoin(entry.getUsername(),
				entry.getPassword());
	}
}
