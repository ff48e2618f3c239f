/*
 * Pairs a database row id with its CallDetails and shares the date formats used to store and
 * display call times. Ordering defers wholly to the details, so entries sort newest first. An
 * entry counts as valid only with a non-negative id and valid details, and toString uses that
 * check to pick its output.
 */
package com.dorrorel.android.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CallLogEntry implements Comparable {
	/**
	 * Produces 17 digits down to milliseconds, which fits the date column's VARCHAR(20).
	 */
	static final DateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmssSSS");
	static final DateFormat displayDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private long id = -1;
	private CallDetails details;

	public CallLogEntry(long id, CallDetails details) {
		this.id = id;
		this.details = details;
	}

	public int compareWith(CallLogEntry other) {
		return this.details.compareWith(other.details);
	}

	public long getId() {
		return this.id;
	}

	public CallDetails getRecord() {
		return this.details;
	}

	public boolean isValid() {
		return (this.id >= 0) && (this.details != null)
				&& (this.details.isValid());
	}

        @Override
	public int compareTo(Object another) {
		return compareWith((CallLogEntry) another);
	}

        @Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (this.isValid()) {
			sb.append("Id: ").append(this.id).append("\n").append(this.details);
		}
		else {
			sb.append("Invalid log");
		}
		return sb.toString();
	}
}
