/*
 * Puts the picker's contact adapter into cache-only mode for every non-idle scroll state and
 * notifies it of a data change when the list is idle again.
 */
package com.dorrorel.android;

import android.widget.AbsListView;

class MessagePickerScrollListener implements AbsListView.OnScrollListener {

	MessagePickerScrollListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean scrolling = scrollState != SCROLL_STATE_IDLE;
		activity.contactListAdapter.setCacheOnly(scrolling);
		if (!scrolling)
			activity.contactListAdapter.notifyDataSetChanged();
	}

	final ContactMessagePickerActivity activity;
}
