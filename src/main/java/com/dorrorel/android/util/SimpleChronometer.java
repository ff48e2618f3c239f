package com.dorrorel.android.util;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows the time elapsed since its base
 * (SystemClock.elapsedRealtime() time), once a second while counting.
 */
public class SimpleChronometer extends TextView {
	long base;
	boolean running;
	private String format;
	private final ChronometerTicker ticker = new ChronometerTicker(this);

	public SimpleChronometer(Context context) {
		super(context);
		base = SystemClock.elapsedRealtime();
	}

	public SimpleChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		base = SystemClock.elapsedRealtime();
	}

	public void setBase(long base) {
		this.base = base;
		updateText(SystemClock.elapsedRealtime());
	}

	public void setFormat(String format) {
		this.format = format;
		updateText(SystemClock.elapsedRealtime());
	}

	public void startCounting() {
		if (!running) {
			running = true;
			ticker.sendMessage(Message.obtain(ticker, 1));
		}
	}

	public void stopCounting() {
		running = false;
		ticker.removeMessages(1);
	}

	void updateText(long now) {
		long seconds = now > base ? (now - base) / 1000 : 0;
		String text = DateUtils.formatElapsedTime(seconds);
		if (format != null) {
			text = String.format(format, text);
		}
		setText(text);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopCounting();
	}
}
