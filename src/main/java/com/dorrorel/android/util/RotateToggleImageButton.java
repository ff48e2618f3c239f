package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A toggle image button whose drawing is turned by the given orientation,
 * like RotateImageView.
 */
public class RotateToggleImageButton extends ToggleImageButton {
	private int degrees;

	public RotateToggleImageButton(Context context) {
		super(context);
	}

	public RotateToggleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrientation(int orientation) {
		degrees = (orientation % 360 + 360) % 360;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(-degrees, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
