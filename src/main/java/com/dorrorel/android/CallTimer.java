package com.dorrorel.android;

class CallTimer {
	
	int state;
	
	private long startTime;
	private long connectTime;
	private long endTime;
	
	private boolean active;
	private boolean connected;
	private boolean ended;
	
	private String callId;
	private MonitorState monitorState;
	
	private static CallTimer instance = null;
	
	private CallTimer() {
		
	}
	
	public static CallTimer getInstance() {
		if(instance == null) {
			instance = new CallTimer();
		}
		
		return instance;
	}

	public String getCallId() {
		return callId;
	}

	public void start(String callId2, MonitorState monitorState2) {
		callId = callId2;
		monitorState = monitorState2;
		
		startTime = System.currentTimeMillis();
		connectTime = 0;
		endTime = 0;
		
		active = true;
		connected = false;
		ended = false;
	}

	public void markConnected() {
		if(active) {
			connected = true;
			connectTime = System.currentTimeMillis();
		}
	}

	public void markEnded() {
		if(active && !ended) {
			ended = true;
			endTime = System.currentTimeMillis();
		}
		
	}

	public void stop() {
		active = false;
	}

}
