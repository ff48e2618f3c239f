package com.dorrorel.android.util;

/** One entry of a choice dialog: its text, what choosing it does, and whether it can be chosen. */
public class ChoiceItem {
	private final String text;
	private final Refreshable action;
	final boolean enabled;

	public ChoiceItem(String text, Refreshable action) {
		this(text, action, true);
	}

	public ChoiceItem(String text, Refreshable action, boolean enabled) {
		this.text = text;
		this.action = action;
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public Refreshable getAction() {
		return action;
	}
}
