package com.dorrorel.android;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
	final MoreAppsActivity activity;

	WebBackClickListener(final MoreAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Back walks the page history first and leaves only when none remains.
		if (this.activity.webView.canGoBack()) {
			this.activity.webView.goBack();
		} else {
			this.activity.finish();
		}
	}
}
