package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports each scroll to a listener.
 */
public class ScrollViewEx extends ScrollView {
	private BoundsListener scrollListener;

	public ScrollViewEx(Context context) {
		super(context);
	}

	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(BoundsListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.onBoundsChanged(x, y, oldX, oldY);
		}
	}
}
