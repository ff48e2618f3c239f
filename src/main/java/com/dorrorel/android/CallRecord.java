package com.dorrorel.android;

import android.content.Context;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.CallLogs;
import com.dorrorel.android.util.CallType;
import com.dorrorel.android.util.GlobalData;

import java.util.Date;

class CallRecord {	
	String number;
	
	boolean videoEnabled;
	
	boolean active;
	
	boolean onHold;
	
	private CallDirection direction;

	private long startTime;
	private long answerTime;
	private long endTime;

	private boolean answered;
	private boolean ended;
	private boolean saved;

	private boolean speakerOn;
	private boolean recording;
	private boolean muted;

	//来电未接听
	boolean missed;

	//来电界面正在显示
	boolean showing;

	private static CallRecord instance = null;

	static GlobalData globalData;
	
	private CallRecord() {

	}
	
	public static CallRecord getInstance() {
		if(instance == null) {
			instance = new CallRecord();
		}

		return instance;
	}

	public void saveRecord(Context context) {
		if (!active || !ended || saved)
			return;

		saved = true;

		CallType callType = (direction == CallDirection.INCOMING) ? CallType.IN
				: CallType.OUT;

		Date eventDate = new Date(startTime);
		long duration = getDurationSeconds();

		CallDetails callDetails = new CallDetails(
				globalData.account.number, callType,
				number, eventDate, duration);
		CallLogs.insert(context, callDetails);
	}

	public void start(String number, CallDirection direction) {
		this.number = number;
		this.direction = direction;

		startTime = System.currentTimeMillis();
		answerTime = 0;
		endTime = 0;

		active = true;
		answered = false;
		ended = false;
		saved = false;
		recording = false;
		videoEnabled = false;
		speakerOn = false;
		muted = false;
		onHold = false;
		missed = direction == CallDirection.INCOMING;
	}

	public void setVideoEnabled(boolean videoEnabled) {
		this.videoEnabled = videoEnabled;
	}

	public void markAnswered() {
		if (active) {
			answered = true;
			answerTime = System.currentTimeMillis();
		}
	}

	public void setSpeakerOn(boolean speakerOn) {
		this.speakerOn = speakerOn;
	}

	public void markEnded() {
		if (active && !ended) {
			ended = true;
			endTime = System.currentTimeMillis();

			if (globalData.account != null
					&& globalData.account.number == null) {
			}
		}
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
		if (recording)
			missed = false;
	}

	public void stop() {
		active = false;
	}

	public String getNumber() {
		return number;
	}

	public long getDurationSeconds() {
		return (active && answered) ? (endTime - answerTime + 999) / 1000 : 0;
	}

	public boolean isVideoEnabled() {
		return videoEnabled;
	}

	public boolean isSpeakerOn() {
		return speakerOn;
	}

	public boolean isRecording() {
		return recording;
	}

	public boolean isShowing() {
		return showing;
	}
}
