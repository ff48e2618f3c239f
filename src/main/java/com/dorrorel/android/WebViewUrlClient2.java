/*
 * WebView client that keeps every link navigation in the same WebView by loading the URL itself
 * and returning true, which stops the default handling.
 */
package com.dorrorel.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient2 extends WebViewClient
{
	final WebViewActivity activity;
	
	WebViewUrlClient2(final WebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		
		return true;
	}
}
