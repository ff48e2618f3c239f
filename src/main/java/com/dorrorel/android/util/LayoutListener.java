package com.dorrorel.android.util;

/**
 * Notified with the new left and top position and the width and height.
 */
public interface LayoutListener {
	public void onLayoutChanged(int left, int top, int width, int height);
}
