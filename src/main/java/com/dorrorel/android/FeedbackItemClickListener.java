/*
 * Runs the action of the tapped row in the feedback menu.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ActionItem;

class FeedbackItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	FeedbackItemClickListener(FeedbackActivity activity) {
		owner = activity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		((ActionItem)owner.items.get((int)l)).getAction().execute();
	}

	final FeedbackActivity owner;
}
