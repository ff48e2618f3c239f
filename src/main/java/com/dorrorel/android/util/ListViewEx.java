package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list view that reports changes of its size (as when the soft keyboard
 * shows) to a listener.
 */
public class ListViewEx extends ListView {
	private LayoutChangeListener sizeChangeListener;

	public ListViewEx(Context context) {
		super(context);
	}

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangeListener(LayoutChangeListener listener) {
		sizeChangeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangeListener != null) {
			sizeChangeListener.onRect(w, h, oldw, oldh);
		}
	}
}
