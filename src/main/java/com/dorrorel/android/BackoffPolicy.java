package com.dorrorel.android;

class BackoffPolicy {
	static final int[] RETRY_DELAYS = new int[]{ 20, 55, 110, 220, 440, 880 };
	
	private static BackoffPolicy instance = null;
	
	String ipAddress = null;
	String serverUrl = null;
	int port = -1;
	String sessionId = null;
	String token = null;
	
	boolean connected = false;
	boolean registered = false;
	
	private BackoffPolicy() {
		
	}
	
	static BackoffPolicy getInstance() {
		if(instance == null) {
			instance = new BackoffPolicy();
		}
		
		return instance;
	}
	
	final void release() {
		if(this == instance) {
			instance = null;
		}
	}
}
