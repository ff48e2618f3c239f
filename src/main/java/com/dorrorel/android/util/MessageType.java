package com.dorrorel.android.util;

/** Kind of a chat message. */
public enum MessageType {
	TEXT,
	CONTACT,
	LOCATION,
	IMAGE,
	VIDEO,
	AUDIO,
	FILE,
	INVITE,
}
