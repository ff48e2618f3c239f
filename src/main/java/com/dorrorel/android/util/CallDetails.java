/*
 * Holds one call record (user, in/out type, contact, time, duration) and orders records newest
 * first, with undated records last and equal times broken by user name. A second constructor
 * rebuilds a record from the strings stored in the database, parsing the date with CallLogEntry's
 * compact format. isValid tells callers whether every field came through, and toString uses it to
 * choose between a readable summary and a fixed message.
 */
package com.dorrorel.android.util;

import java.text.ParseException;
import java.util.Date;

public class CallDetails implements Comparable {
	private String user;
	private CallType type;
	private String contact;
	private Date date;
	private long duration;

	public CallDetails(String user, CallType type, String contact, Date date,
			long duration) {
		this.user = user;
		this.type = type;
		this.contact = contact;
		this.date = date;
		this.duration = duration;
	}

	/**
	 * A date that fails to parse leaves date null, which isValid then rejects, and a type string
	 * matching no CallType constant makes valueOf throw. The -1 passed for duration is below zero,
	 * so if it becomes the duration, isValid rejects the record.
	 */
	public CallDetails(String user, String type, String contact, String date,
			String duration) {
		this.user = user;
		this.type = CallType.valueOf(type);
		this.contact = contact;
		try {
			this.date = CallLogEntry.compactDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.duration = PhoneUtils.parseLongOrDefault(duration, 10, -1L);
	}

	public int compareWith(CallDetails other) {
		if (this.date == null && other.date == null)
			return 0;
		if (this.date == null)
			return 1;
		if (other.date == null)
			return -1;
		// The arguments are swapped so later dates sort first: a 10:05 call compared with a 10:00
		// call gives a negative result and is placed ahead of it.
		int result = other.date.compareTo(this.date);
		if (result == 0)
			result = this.user.compareTo(other.user);
		return result;
	}

	public String getUser() {
		return this.user;
	}

	public CallType getType() {
		return this.type;
	}

	public String getTypeName() {
		return this.type.name();
	}

        @Override
	public int compareTo(Object o) {
		return compareWith((CallDetails) o);
	}

	public String getContact() {
		return this.contact;
	}

	public Date getDate() {
		return this.date;
	}

	public String getDateText() {
		return CallLogEntry.compactDateFormat.format(this.date);
	}

	public long getDuration() {
		return this.duration;
	}

	public boolean isValid() {
		return (this.user != null) && (this.type != null)
				&& (this.contact != null) && (this.date != null)
				&& (this.duration >= 0L);
	}

        @Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (this.isValid()) {
			sb.append("User: ").append(this.user).append("\nType: ");
			// An incoming call with zero duration is shown as missed, while every OUT call gets
			// the outgoing wording whatever its duration.
			if (this.type == CallType.IN) {
				if(this.duration == 0)
					sb.append("missed");
				else
					sb.append("income");
				sb.append("\nFrom: ");
			} else {
				sb.append("outgo\nTo: ");
			}
			sb.append(this.contact).append("\nDate: ")
					.append(CallLogEntry.displayDateFormat.format(date))
					.append("\nDuration: ").append(this.duration);
		} else {
			sb.append("Invalid log");
		}
		return sb.toString();
	}
}
