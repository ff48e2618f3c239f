/*
 * Feedback menu action that opens the feedback dialog with a fixed category label of its own.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class TextMessageFeedbackCallback implements Action {

	TextMessageFeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.showFeedbackDialog("\u6587\u5B57\u6D88\u606F");
	}

	final FeedbackActivity owner;
}
