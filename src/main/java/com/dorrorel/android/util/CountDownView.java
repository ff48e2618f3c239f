/*
 * Shows a large centered countdown number on a round background, sized as a square around its
 * text. Callers must call setMillis to create the timer before start or cancel do anything. The
 * timer is given this view, and the text view and listener are kept package-visible.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

public class CountDownView extends FrameLayout {
	TextView textView;
	private CountDownTimer timer;
	CountDownListener listener;

	public CountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CountDownView(Context context) {
		super(context);
		initViews();
	}

	void initViews() {
		textView = new TextView(getContext());
		textView.setTextColor(0xff3cf5c7);
		textView.setTextSize(100.0F);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(textView, params);
		setBackgroundResource(R.drawable.circle);
	}

	public void start() {
		// Before setMillis there is no timer, so this does nothing.
		if (timer != null)
			timer.start();
	}

	public void cancel() {
		if (timer != null)
			timer.cancel();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = textView.getMeasuredWidth();
		final int height = textView.getMeasuredHeight();
		// The side is 1.2 times the larger text dimension: text measured at 100×80 gives a 120×120
		// view.
		final int max = (int) (1.2f * (width > height ? width : height));
		this.setMeasuredDimension(max, max);
	}

	public void setMillis(long millis) {
		if (timer != null)
			timer.cancel();
		// Any existing timer is cancelled first, so replacing the duration never leaves two timers
		// ticking; ticks come every 1000 ms.
		timer = new CountDownViewTimer(this, millis, 1000L);
	}

	public void setOnCountDownListener(CountDownListener l) {
		listener = l;
	}
}
