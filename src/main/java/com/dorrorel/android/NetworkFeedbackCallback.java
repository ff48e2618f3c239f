/*
 * Feedback menu action that opens the feedback dialog with its own fixed category label.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class NetworkFeedbackCallback implements Action {

	NetworkFeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.showFeedbackDialog("\u7F51\u7EDC\u8FDE\u63A5");
	}

	final FeedbackActivity owner;
}
