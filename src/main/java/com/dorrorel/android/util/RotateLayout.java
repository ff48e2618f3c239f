package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that turns its children by the given orientation (a multiple of
 * 90 degrees): it measures and lays them out in the turned frame, draws them
 * turned and hands them the touches turned back.
 */
public class RotateLayout extends FrameLayout {
	private int degrees;
	private final Matrix matrix = new Matrix();
	private final Matrix inverse = new Matrix();

	public RotateLayout(Context context) {
		super(context);
	}

	public RotateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrientation(int orientation) {
		int value = ((orientation + 45) / 90 * 90 % 360 + 360) % 360;
		if (value != degrees) {
			degrees = value;
			requestLayout();
			invalidate();
		}
	}

	private boolean swapped() {
		return degrees == 90 || degrees == 270;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (swapped()) {
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (swapped()) {
			super.onLayout(changed, 0, 0, bottom - top, right - left);
		} else {
			super.onLayout(changed, 0, 0, right - left, bottom - top);
		}
		int w = getWidth();
		int h = getHeight();
		matrix.reset();
		matrix.postTranslate(swapped() ? -h / 2f : -w / 2f, swapped() ? -w / 2f : -h / 2f);
		matrix.postRotate(-degrees);
		matrix.postTranslate(w / 2f, h / 2f);
		matrix.invert(inverse);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(matrix);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		MotionEvent turned = MotionEvent.obtain(event);
		turned.transform(inverse);
		boolean handled = super.dispatchTouchEvent(turned);
		turned.recycle();
		return handled;
	}
}
