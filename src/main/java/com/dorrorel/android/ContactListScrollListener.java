/*
 * Puts the contact or phone adapter into cache-only mode while its list scrolls, and notifies it
 * of a data change once scrolling stops. The activity's instance state is saved before and
 * restored after.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.widget.AbsListView;

class ContactListScrollListener implements AbsListView.OnScrollListener {

	ContactListScrollListener(ContactListActivity a) {
		activity = a;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean scrolling = scrollState != SCROLL_STATE_IDLE;
		Bundle state = activity.getInstanceState();
		// Only the adapter of the list that fired the event changes. A scroll on any other view
		// still saves and restores state.
		if (view == activity.contactList) {
			activity.contactAdapter.setCacheOnly(scrolling);
			// The notice comes only at idle, right after cache-only mode is switched off.
			if (!scrolling)
				activity.contactAdapter.notifyDataSetChanged();
		} else if (view == activity.phoneList) {
			activity.phoneAdapter.setCacheOnly(scrolling);
			if (!scrolling)
				activity.phoneAdapter.notifyDataSetChanged();
		}
		activity.restoreState(state);
	}

	final ContactListActivity activity;
}
