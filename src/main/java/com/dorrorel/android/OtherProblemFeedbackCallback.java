/*
 * Feedback menu action that opens the feedback dialog with a fixed category label of its own.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class OtherProblemFeedbackCallback implements Action {

	OtherProblemFeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.showFeedbackDialog("\u5176\u5B83\u95EE\u9898");
	}

	final FeedbackActivity owner;
}
