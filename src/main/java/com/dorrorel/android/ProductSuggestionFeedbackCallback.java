/*
 * Feedback menu action that opens the feedback dialog with a fixed category label of its own.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class ProductSuggestionFeedbackCallback implements Action {

	ProductSuggestionFeedbackCallback(FeedbackActivity activity) {
		owner = activity;
	}

	public void execute() {
		owner.showFeedbackDialog("\u4EA7\u54C1\u5EFA\u8BAE");
	}

	final FeedbackActivity owner;
}
