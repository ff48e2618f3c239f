/*
 * Makes the back button step back through the pay web view's history, and closes the activity once
 * no earlier page remains.
 */
package com.dorrorel.android;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final PayActivity activity;

	BackButtonListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
