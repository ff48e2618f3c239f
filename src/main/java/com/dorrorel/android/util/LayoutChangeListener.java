package com.dorrorel.android.util;

/**
 * Handles changes in layout.
 */
public interface LayoutChangeListener {
	/**
	 * New size first, then the previous size.
	 */
	void onRect(int width, int height, int oldWidth, int oldHeight);
}
