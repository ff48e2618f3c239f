package com.dorrorel.android;

import java.util.Arrays;
import java.util.Random;

/** Puts the fetched transfer servers into the audio meeting chair screen, on the UI thread, and picks one again as initListeners does. */
class MeetingServerListRunnable implements Runnable {
	final AudioMeetingChairActivity activity;
	private final String[] servers;

	MeetingServerListRunnable(AudioMeetingChairActivity activity, String[] servers) {
		this.activity = activity;
		this.servers = servers;
	}

	@Override
	public void run() {
		activity.serverList = servers;
		activity.selectedServer = activity.globalData.loginIp;
		if (!Arrays.asList(servers).contains(activity.selectedServer)) {
			activity.selectedServer = servers[new Random().nextInt(servers.length)];
		}
	}
}
