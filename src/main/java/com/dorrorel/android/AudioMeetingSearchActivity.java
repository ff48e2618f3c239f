/*
 * Shows a fixed meeting-search page in a WebView with JavaScript enabled, under a custom
 * WebViewClient. The view asks for touch focus at setup and again on every resume. No instance
 * state is saved.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class AudioMeetingSearchActivity extends BaseActivity {

	WebView webView;

	public void initLayout() {
		webView = (WebView) findViewById(R.id.webview);
	}

	public void restoreState(Bundle savedInstanceState) {
	}

	public void initData() {

	}

	public void initListeners() {
		webView.requestFocusFromTouch();
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);// 支持javascript
		webView
				.loadUrl("http://www.meeting-search.example/ClientSearch/mobile/Default.aspx");
		webView.setWebViewClient(new ConferenceWebViewClient(this));
	}

	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.audio_meeting_search);
	}

	@Override
	protected void onResume() {
		// Focus is requested again on each resume because the page may have lost it while the
		// activity was paused.
		webView.requestFocusFromTouch();
		super.onResume();
	}
}
