package com.dorrorel.android;

/** Fetches the audio meeting chair screen's transfer servers off the UI thread. */
class MeetingServerFetchThread extends Thread {
	final AudioMeetingChairActivity owner;
	private final String path;

	MeetingServerFetchThread(AudioMeetingChairActivity owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new MeetingServerListRunnable(owner, AudioMeetingChairActivity.loadServerList(path)));
	}
}
