/*
 * Sets the remote image view's background to the video background drawable; ReceiveLoopThread
 * posts it to the main handler.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;

class VideoBackgroundRunnable2 implements Runnable
{
	final ReceiveLoopThread receiver;
	
	VideoBackgroundRunnable2(ReceiveLoopThread t)
	{
		this.receiver = t;
	}

	@Override
	public void run()
	{
		receiver.activity.remoteImageView.setBackgroundResource(R.drawable.videobackground);
	}
}
