package com.dorrorel.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.android.attrs.AttrIds;

/**
 * Lays its children out row by row in a grid of numColumns x numRows cells
 * of equal size.
 */
public class GridLayout extends ViewGroup {
	private int numColumns = 1;
	private int numRows = 1;

	public GridLayout(Context context) {
		super(context);
	}

	public GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.GridLayout);
		numColumns = Math.max(1, a.getInt(AttrIds.GridLayout_numColumns, numColumns));
		numRows = Math.max(1, a.getInt(AttrIds.GridLayout_numRows, numRows));
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int cellWidth = 0;
		int cellHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
				cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
			}
		}
		int width = resolveSize(cellWidth * numColumns + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(cellHeight * numRows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / numColumns;
		cellHeight = (height - getPaddingTop() - getPaddingBottom()) / numRows;
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / numColumns;
		int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / numRows;
		int count = getChildCount();
		int cell = 0;
		for (int i = 0; i < count && cell < numColumns * numRows; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int left = getPaddingLeft() + (cell % numColumns) * cellWidth;
			int top = getPaddingTop() + (cell / numColumns) * cellHeight;
			child.layout(left, top, left + cellWidth, top + cellHeight);
			cell++;
		}
	}
}
