package com.dorrorel.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * 更多应用(网页)
 */
public class MoreAppsActivity extends BaseActivity {
	WebView webView;
	private Button backButton;

	@Override
	public void initLayout() {
		webView = (WebView) findViewById(R.id.webview);
		backButton = (Button) findViewById(R.id.btnback);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(new WebBackClickListener(this));
	}

	@Override
	public void initListeners() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.loadUrl("http://app.example/");
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.more_apps);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
