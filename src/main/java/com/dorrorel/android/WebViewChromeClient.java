/*
 * WebView chrome client that replaces the page's JavaScript alert and confirm boxes with native
 * dialogs and drives the activity's progress bar from page load progress. Each dialog is
 * non-cancelable, and each of its buttons ends the held JsResult. That way the page's waiting
 * script is released only through a button press.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorrorel.android.phonecall.R;

class WebViewChromeClient extends WebChromeClient
{
	final WebViewActivity activity;
	
	WebViewChromeClient(final WebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Alert");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
		builder.setCancelable(false);
		builder.show();
		
		// Returning true tells the WebView the alert is handled here, so it shows no dialog of its
		// own and waits on the result.
		return true;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Alert");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
		// Cancel sits in the neutral slot; its listener calls cancel, so confirm() returns false.
		builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.show();
		
		return true;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		activity.progressBar.setProgress(progress);
		// At 100 the bar fades out and is hidden; any lower value shows it again, so the next page
		// load brings it back.
		if(progress >= 100)
		{
			Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
			activity.progressBar.startAnimation(fadeOut);
			activity.progressBar.setVisibility(View.GONE);
		}
		else
		{
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, progress);
	}
}
