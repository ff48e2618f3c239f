/*
 * Feedback menu action that opens the feedback dialog with a fixed category label of its own.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class VideoCallFeedbackCallback implements Action {

	VideoCallFeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.showFeedbackDialog("\u89C6\u9891\u7535\u8BDD");
	}

	final FeedbackActivity owner;
}
