/*
 * Feedback menu action that registers the feedback activity's status receiver.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class FeedbackHelpCallback implements Action {

	FeedbackHelpCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.registerStatusReceiver();
	}

	final FeedbackActivity owner;
}
