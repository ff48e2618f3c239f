/*
 * Keeps a live "n/200" length display for the feedback text and enables the submit button only
 * once the text is long enough.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

class CharCountTextWatcher implements TextWatcher {

	CharCountTextWatcher(FeedbackActivity activity, TextView counter, Button button) {
		owner = activity;
		countView = counter;
		submitButton = button;
	}

	/**
	 * Runs after every edit; the 200 is only shown in the label and is not enforced here.
	 */
	public void afterTextChanged(Editable editable) {
		int i = editable.length();
		countView.setText((new StringBuilder(String.valueOf(i))).append("/200").toString());
		// Enabled only for five or more characters: length 4 shows "4/200" with the button off,
		// length 5 turns it on.
		submitButton.setEnabled(i > 4);
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	private final TextView countView;
	final FeedbackActivity owner;
	private final Button submitButton;

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
