/*
 * Callback that receives a new position and size as left, top, width and height.
 */
package com.dorrorel.android.util;

public interface BoundsListener {
	public void onBoundsChanged(int left, int top, int width, int height);
}
