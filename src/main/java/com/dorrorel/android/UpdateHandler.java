/*
 * Turns the download thread's message codes into screen state on the looper of the thread that
 * constructed it: status text, spinner, progress and which of the update and close buttons show.
 * Each case does nothing once activity.finished is true. Codes 4, 5 and 7 set it, so after the
 * first of them any later message is ignored. Codes 2 and 6 both show the downloading status.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class UpdateHandler extends Handler
{
	final UpdateActivity activity;
	
	UpdateHandler(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1: // Checking for updates:
			if(! activity.finished)
			{
				activity.statusText.setText(R.string.TextViewUpdateChecking);
				activity.spinner.setVisibility(View.INVISIBLE);
				activity.updateButton.setVisibility(View.VISIBLE);
				activity.closeButton.setVisibility(View.GONE);
			}
			break;
		case 2: // Confirming download:
			if(! activity.finished)
			{
				// In this dialog Yes uses the decline listener, which clears confirmingCancel so
				// the download goes on, and No uses the confirm listener, which cancels it.
				new AlertDialog.Builder(activity)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(R.string.DialogMessageConfirmDownload)
					.setPositiveButton(R.string.DialogButtonYes, activity.cancelDeclineListener)
					.setNegativeButton(R.string.DialogButtonNo, activity.cancelConfirmListener)
					.show();
				
				activity.statusText.setText(R.string.TextViewUpdateDownloading);
				activity.spinner.setVisibility(View.VISIBLE);
				activity.updateButton.setVisibility(View.VISIBLE);
				activity.closeButton.setVisibility(View.GONE);
			}
			break;
		case 3: // Installing:
			if(! activity.finished)
			{
				activity.statusText.setText(R.string.TextViewUpdateInstalling);
				activity.spinner.setVisibility(View.INVISIBLE);
				activity.updateButton.setVisibility(View.VISIBLE);
				activity.closeButton.setVisibility(View.GONE);
			}
			break;
		case 4: // Finished:
			if(! activity.finished)
			{
				activity.statusText.setText(R.string.TextViewUpdateFinished);
				activity.spinner.setVisibility(View.INVISIBLE);
				activity.updateButton.setVisibility(View.GONE);
				activity.closeButton.setVisibility(View.VISIBLE);
				activity.finished = true;
			}
			break;
		case 5: // No update needed:
			if(! activity.finished)
			{
				activity.statusText.setText(R.string.TextViewUpdateNewest);
				activity.spinner.setVisibility(View.INVISIBLE);
				activity.updateButton.setVisibility(View.GONE);
				activity.closeButton.setVisibility(View.VISIBLE);
				activity.finished = true;
			}
			break;
		case 6: // Downloading:
			if(! activity.finished)
			{
				activity.statusText.setText(R.string.TextViewUpdateDownloading);
				// A zero total is skipped to avoid dividing by zero. Widening the max to long
				// keeps the product out of int overflow: with max 100 and 512000 of 1024000 bytes,
				// 100*512000/1024000 gives 50.
				if(activity.totalBytes != 0)
					activity.progressBar.setProgress((int) (((long) activity.progressBar.getMax()) * activity.downloadedBytes / activity.totalBytes));
				// Whole kilobytes by integer division: 512000 of 1024000 bytes shows 500/1000 KB.
				activity.progressText.setText(String.format("%d/%d KB", activity.downloadedBytes / 1024, activity.totalBytes / 1024));
				activity.updateButton.setVisibility(View.VISIBLE);
				activity.closeButton.setVisibility(View.GONE);
			}
			break;
		case 7: // Failed:
			if(! activity.finished)
			{
				// With a preset update URL, a general failure closes the activity at once; a
				// storage failure (arg1 8) keeps it open to show its message.
				if(activity.updateUrl != null && msg.arg1 != 8)
				{
					activity.finish();
				}
				if (msg.arg1 == 8)
					activity.statusText.setText("请插入SDCard！");
				else
					activity.statusText.setText(R.string.TextViewUpdateFailed);
				activity.spinner.setVisibility(View.INVISIBLE);
				activity.updateButton.setVisibility(View.GONE);
				activity.closeButton.setVisibility(View.VISIBLE);
				activity.finished = true;
			}
			break;
		}
		
		// Passes the message on to Handler's default handling after the screen has been updated.
		super.handleMessage(msg);
	}
}
