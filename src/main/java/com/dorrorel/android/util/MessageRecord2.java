package com.dorrorel.android.util;

/** A chat message with its row id in the message store. */
public class MessageRecord2 {
	private final long id;
	private final ChatMessage message;

	public MessageRecord2(long id, ChatMessage message) {
		this.id = id;
		this.message = message;
	}

	public long getId() {
		return id;
	}

	public ChatMessage getMessage() {
		return message;
	}
}
