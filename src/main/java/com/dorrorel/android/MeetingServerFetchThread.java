package com.dorrorel.android;

import com.dorrorel.android.util.PhoneUtils;

/** Fetches the audio meeting chair screen's transfer servers off the UI thread; the screen keeps its defaults when none come. */
class MeetingServerFetchThread extends Thread {
	final AudioMeetingChairActivity owner;
	private final String path;

	MeetingServerFetchThread(AudioMeetingChairActivity owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		String[] servers = PhoneUtils.fetchIpAddresses(path, "audio_conference");
		if (servers != null && servers.length > 0) {
			owner.runOnUiThread(new MeetingServerListRunnable(owner, servers));
		}
	}
}
