package com.dorrorel.android;

import com.dorrorel.android.task.BackgroundTask;

import java.util.Arrays;
import java.util.Random;

/** Fetches the audio meeting chair screen's transfer servers off the UI thread, then picks one again as initListeners does. */
class MeetingServerLoadTask extends BackgroundTask<String, Void, String[]> {
	final AudioMeetingChairActivity activity;

	MeetingServerLoadTask(AudioMeetingChairActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(String... path) {
		return AudioMeetingChairActivity.loadServerList(path[0]);
	}

	@Override
	protected void onPostExecute(String[] servers) {
		activity.serverList = servers;
		activity.selectedServer = activity.globalData.loginIp;
		if (!Arrays.asList(servers).contains(activity.selectedServer)) {
			activity.selectedServer = servers[new Random().nextInt(servers.length)];
		}
	}
}
