package com.dorrorel.android;

class PendingLogin {
	static final int[] BANDWIDTHS = new int[]{ 20, 55, 110, 220, 440, 880 };
	
	private static PendingLogin instance = null;
	
	String userId = null;
	String password = null;
	int network = -1;
	String mobile = null;
	String token = null;
	
	boolean connected = false;
	boolean registered = false;
	
	private PendingLogin() {
		
	}
	
	static PendingLogin getInstance() {
		if(instance == null) {
			instance = new PendingLogin();
		}
		
		return instance;
	}
	
	final void release() {
		if(this == instance) {
			instance = null;
		}
	}
}
