package com.dorrorel.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final MoreAppsActivity activity;

	WebViewUrlClient(final MoreAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Returning true keeps every link inside this WebView rather than handing it elsewhere.
		view.loadUrl(url);
		return true;
	}
}
