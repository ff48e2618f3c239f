package com.dorrorel.android;

//呼叫等待中的动画点
class DotsRunnable implements Runnable {

	final OutgoingCallActivity activity;

	DotsRunnable(OutgoingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dotCount = (activity.dotCount + 1) % (activity.dotChars.length + 1);
		activity.waitingText.setText(new String(activity.dotChars, 0, activity.dotCount));
		activity.handler.postDelayed(this, 500);
	}
}
