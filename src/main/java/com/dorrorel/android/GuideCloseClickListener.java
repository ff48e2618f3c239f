/*
 * Closes the guide screen when the view it is attached to is clicked.
 */
package com.dorrorel.android;

import android.view.View;

class GuideCloseClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideCloseClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
