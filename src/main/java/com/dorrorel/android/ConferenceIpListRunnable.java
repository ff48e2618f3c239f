package com.dorrorel.android;

import android.widget.ArrayAdapter;

/** Puts the fetched transfer servers into the conference chair screen, on the UI thread, as initData and initListeners do. */
class ConferenceIpListRunnable implements Runnable {
	final ConferenceChairActivity activity;
	private final String[] ips;

	ConferenceIpListRunnable(ConferenceChairActivity activity, String[] ips) {
		this.activity = activity;
		this.ips = ips;
	}

	@Override
	public void run() {
		activity.ipOptions = ips;
		activity.ipSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, ips));
		activity.selectedIp = ips[0];
	}
}
