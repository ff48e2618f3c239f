/*
 * WebView client for the conference search screen that keeps links out of the WebView: each URL it
 * is asked to load is opened in WebConferenceActivity instead.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 会议电话搜索结果WebView
 * 
 */
class ConferenceWebViewClient extends WebViewClient {
	/**
	 * 会议电话查询界面
	 */
	final AudioMeetingSearchActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            会议电话查询界面
	 */
	ConferenceWebViewClient(final AudioMeetingSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * 拦阻查询URL跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		final Intent intent = new Intent();

		intent.setData(Uri.parse(url));
		intent.setClass(this.activity, WebConferenceActivity.class);
		this.activity.startActivity(intent);
		// Returning true tells the WebView the navigation was handled, so the current page stays
		// loaded.
		return true;
	}
}
