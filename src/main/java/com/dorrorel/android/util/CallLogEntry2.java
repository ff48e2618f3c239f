package com.dorrorel.android.util;

import java.util.Date;

/** A call of the phone's own call log. */
public class CallLogEntry2 {
	/** android.provider.CallLog.Calls type: INCOMING_TYPE, OUTGOING_TYPE or MISSED_TYPE */
	private final int type;
	private final String number;
	private final String name;
	private final Date date;
	private final long duration;

	public CallLogEntry2(int type, String number, String name, Date date, long duration) {
		this.type = type;
		this.number = number;
		this.name = name;
		this.date = date;
		this.duration = duration;
	}

	public int getType() {
		return type;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public Date getDate() {
		return date;
	}

	/** seconds */
	public long getDuration() {
		return duration;
	}
}
