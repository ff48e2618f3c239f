package com.dorrorel.android;

class ConferenceManager {
	private static ConferenceManager instance = null;

	private String title;
	private String password;
	private String time;
	private String introduce;

	ConferenceManager() {
	}

	static ConferenceManager getInstance() {
		if (instance == null) {
			instance = new ConferenceManager();
		}
		return instance;
	}

	void start(String title, String password, String time, String introduce) {
		this.title = title;
		this.password = password;
		this.time = time;
		this.introduce = introduce;
	}

	void stop() {
		title = null;
		password = null;
		time = null;
		introduce = null;
	}

	String getTitle() {
		return title;
	}

	String getPassword() {
		return password;
	}

	String getTime() {
		return time;
	}

	String getIntroduce() {
		return introduce;
	}
}
