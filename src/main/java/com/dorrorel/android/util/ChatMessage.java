package com.dorrorel.android.util;

import java.util.Date;

/** A chat message: text, contact card, location or a file. */
public class ChatMessage {
	private String from;
	private String to;
	private MessageType type;
	private String content;
	private Date time;
	/** 1 sent or received, 0 failed, 2 in transfer */
	private int status = 1;
	/** the other party, as stored by MessageHelper */
	String contact;

	public ChatMessage(String from, String to, MessageType type, String content, Date time) {
		this.from = from;
		this.to = to;
		this.type = type;
		this.content = content;
		this.time = time;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public MessageType getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public Date getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContact() {
		return contact;
	}
}
