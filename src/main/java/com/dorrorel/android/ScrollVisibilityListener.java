/*
 * Shows the scroll-up and scroll-down buttons only when there is more content in that direction.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.Logger;

class ScrollVisibilityListener implements BoundsListener {

	ScrollVisibilityListener(FastMulticastSettingsActivity activity) {
		owner = activity;
	}

	/**
	 * j is the vertical scroll offset, logged as ScrollY; the other three arguments are not used.
	 */
	public void onBoundsChanged(int i, int j, int k, int l) {
		boolean atTop = false;
		boolean atBottom = false;
		if(j <= 0) {
			atTop = true;
			Logger.debug("FASTMULTICAST_SETTINGS", (new StringBuilder("ScrollY: ")).append(j).append(", Top").toString());
		}
		// The bottom is reached when j is at least content height minus view height: a 1500-pixel
		// child in a 600-pixel view ends at 900. When the content is shorter than the view, j is 0
		// and counts as both top and bottom, so both buttons are hidden.
		if(j >= owner.scrollView.getChildAt(0).getHeight() - owner.scrollView.getHeight()) {
			atBottom = true;
			Logger.debug("FASTMULTICAST_SETTINGS", (new StringBuilder("ScrollY: ")).append(j).append(", Bottom").toString());
		}
		// The buttons may be absent, so each is updated only when present; INVISIBLE keeps its
		// space in the layout.
		if(owner.scrollUpButton != null)
			owner.scrollUpButton.setVisibility(!atTop ? View.VISIBLE : View.INVISIBLE);
		if(owner.scrollDownButton != null)
			owner.scrollDownButton.setVisibility(!atBottom ? View.VISIBLE : View.INVISIBLE);
	}

	final FastMulticastSettingsActivity owner;
}
