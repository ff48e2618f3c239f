/*
 * Shows a conference search web page in a WebView, choosing a Chinese or English page from the
 * language of globalData.locale. initListeners enables JavaScript, loads the page and attaches
 * ConferenceSearchWebViewClient, and there is no state to save or restore. A result of 1 for
 * request code 1 finishes the activity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class ConferenceSearchActivity extends BaseActivity
{
	WebView webView;
	
	@Override
	public void initLayout()
	{
		webView = (WebView)findViewById(R.id.webview);
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState)
	{
	}
	
	@Override
	public void initData()
	{
	}
	
	@Override
	public void initListeners()
	{
		webView.requestFocusFromTouch();
		webView.getSettings().setJavaScriptEnabled(true);
		// A null locale, or any language other than "zh", loads the English page.
		if (globalData.locale != null && "zh".equals(globalData.locale.getLanguage()))
			webView.loadUrl("http://www.conference-search.example/ClientSearch/iofficeformobile/Default.aspx");
		else
			webView.loadUrl("http://www.conference-search.example/ClientSearch/iofficeformobile_En/Default.aspx");
		
		webView.setWebViewClient(new ConferenceSearchWebViewClient(this));
	}

	@Override
	public Bundle getInstanceState()
	{
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1
				&& resultCode == 1)
			finish();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.conference_search);
	}
	
	@Override
	protected void onResume(){
	   // Focus is requested again on every resume, so the WebView regains touch focus when the
	   // user returns to the tab.
	   webView.requestFocusFromTouch();
	   super.onResume();
	}

}
