/*
 * Sets the remote view's background to the video background drawable; RcvWaitThread posts it to
 * the main thread on its first wake-up.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;

class VideoBackgroundRunnable implements Runnable {
	final RcvWaitThread thread;

	VideoBackgroundRunnable(RcvWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.remoteView
				.setBackgroundResource(R.drawable.videobackground);
	}
}
