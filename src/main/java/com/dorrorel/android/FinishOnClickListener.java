/*
 * Click handler that closes the group-adding screen by finishing its activity.
 */
package com.dorrorel.android;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final AddGroupActivity activity;
	FinishOnClickListener(AddGroupActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
