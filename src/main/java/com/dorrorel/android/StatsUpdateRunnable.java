/*
 * Writes call statistics read through Jni into the debug text, then reposts itself one second
 * later, so a single post keeps it refreshing until it is removed from the handler.
 */
package com.dorrorel.android;

class StatsUpdateRunnable implements Runnable {
	final PhonecallActivity activity;

	StatsUpdateRunnable(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Jni jni = new Jni();
		StringBuilder sb = new StringBuilder();
		// GetCapBand is divided by 8 and the network counters by 1024; a GetNetOut of 2048 prints
		// output:2.00KB/s.
		sb.append(String.format("bandwidth:%.1fKB/s",
				jni.GetCapBand() / 8.0)).append('\n');
		sb.append(String.format("send fps:%d", jni.GetEncNum())).append('\n');
		sb.append(String.format("recv fps:%d", jni.GetDecNum())).append('\n');
		sb.append(String.format("output:%.2fKB/s",
				jni.GetNetOut() / 1024.0)).append('\n');
		sb.append(String.format("input:%.2fKB/s",
				jni.GetNetIn() / 1024.0));
		activity.debugText.setText(sb);
		activity.mainHandler.postDelayed(this, 1000);
	}
};
