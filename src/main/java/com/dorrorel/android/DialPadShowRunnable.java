package com.dorrorel.android;

//窗口就绪后弹出拨号盘
class DialPadShowRunnable implements Runnable {
	final DialerActivity activity;

	DialPadShowRunnable(DialerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing())
			activity.showPopup();
	}
}
