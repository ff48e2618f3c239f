package com.dorrorel.android;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * 网页：显示 Intent 给出的地址，页面加载进度显示在进度条上
 */
public class WebViewActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;

	@Override
	public void initLayout() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		webView.setWebViewClient(new WebViewUrlClient2(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
	}

	@Override
	public void initListeners() {
		webView.getSettings().setJavaScriptEnabled(true);
		if (getIntent().getDataString() != null) {
			webView.loadUrl(getIntent().getDataString());
		}
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.webview);
	}
}
