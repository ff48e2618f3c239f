package com.dorrorel.android;

class AudioMeetingManager extends ConferenceManager {
	private static AudioMeetingManager instance = null;

	static AudioMeetingManager getInstance() {
		if (instance == null) {
			instance = new AudioMeetingManager();
		}
		return instance;
	}
}
