package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that stands upright: the bottom is 0, the top is the maximum.
 */
public class VerticalSeekBar extends SeekBar {
	private VerticalSeekBarListener listener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(VerticalSeekBarListener listener) {
		this.listener = listener;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				listener.onStartTracking(this);
			}
			// fall through
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			int height = getHeight() - getPaddingTop() - getPaddingBottom();
			float y = event.getY() - getPaddingTop();
			float fraction = height > 0 ? 1f - y / height : 0f;
			int progress = Math.max(0, Math.min(getMax(), Math.round(fraction * getMax())));
			if (progress != getProgress()) {
				setProgress(progress);
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				if (listener != null) {
					listener.onProgressChanged(this, progress, true);
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
				listener.onStopTracking(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onStopTracking(this);
			}
			break;
		}
		return true;
	}
}
