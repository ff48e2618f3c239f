package com.dorrorel.android;

import com.dorrorel.android.util.PhoneUtils;

/** Fetches the conference chair screen's transfer servers off the UI thread; the screen keeps its defaults when none come. */
class ConferenceIpFetchThread extends Thread {
	final ConferenceChairActivity owner;
	private final String path;

	ConferenceIpFetchThread(ConferenceChairActivity owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		String[] ips = PhoneUtils.fetchIpAddresses(path, "video_conference");
		if (ips != null && ips.length > 0) {
			owner.runOnUiThread(new ConferenceIpListRunnable(owner, ips));
		}
	}
}
