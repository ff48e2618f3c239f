/*
 * Sends every link followed in the feedback page's WebView to WebConferenceActivity instead of
 * loading it in place.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ConferenceLinkWebViewClient extends WebViewClient {

	ConferenceLinkWebViewClient(FeedbackActivity activity) {
		super();
		owner = activity;
	}

	/**
	 * Returning true tells the WebView to skip the load; the URL goes on as the intent data with
	 * the "Public" extra set to true.
	 */
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(s));
		intent.setClass(owner, com.dorrorel.android.WebConferenceActivity.class);
		intent.putExtra("Public", true);
		owner.startActivity(intent);
		return true;
	}

	final FeedbackActivity owner;
}
