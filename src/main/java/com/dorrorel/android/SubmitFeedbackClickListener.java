/*
 * Submit button of the feedback dialog; it sends the typed text under that dialog's category.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.widget.EditText;

class SubmitFeedbackClickListener implements android.content.DialogInterface.OnClickListener {

	SubmitFeedbackClickListener(FeedbackActivity activity, EditText input, String feedbackCategory) {
		owner = activity;
		textField = input;
		category = feedbackCategory;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// The text is read when the button is pressed, not when the dialog was built, so later
		// edits are included; the category was fixed when the dialog was built.
		String description = textField.getText().toString();
		owner.sendFeedback(category, description);
	}

	private final String category;
	final FeedbackActivity owner;
	private final EditText textField;
}
