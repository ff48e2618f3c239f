package com.dorrorel.android;

/** Fetches the conference chair screen's transfer servers off the UI thread. */
class ConferenceIpFetchThread extends Thread {
	final ConferenceChairActivity owner;
	private final String path;

	ConferenceIpFetchThread(ConferenceChairActivity owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new ConferenceIpListRunnable(owner, ConferenceChairActivity.loadIpOptions(path)));
	}
}
