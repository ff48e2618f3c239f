/*
 * Cancel button handler for the JavaScript confirm dialog: cancelling the held JsResult makes the
 * page's confirm() call return false.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener
{
	final WebViewChromeClient chromeClient;
	private final JsResult result;
	
	JsConfirmCancelListener(final WebViewChromeClient chromeClient, final JsResult result)
	{
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		result.cancel();
	}
}
