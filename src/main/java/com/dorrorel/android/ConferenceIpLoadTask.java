package com.dorrorel.android;

import android.widget.ArrayAdapter;

import com.dorrorel.android.task.BackgroundTask;

/** Fetches the conference chair screen's transfer servers off the UI thread and puts them into the screen as initData and initListeners do. */
class ConferenceIpLoadTask extends BackgroundTask<String, Void, String[]> {
	final ConferenceChairActivity activity;

	ConferenceIpLoadTask(ConferenceChairActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(String... path) {
		return ConferenceChairActivity.loadIpOptions(path[0]);
	}

	@Override
	protected void onPostExecute(String[] ips) {
		activity.ipOptions = ips;
		activity.ipSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, ips));
		activity.selectedIp = ips[0];
	}
}
