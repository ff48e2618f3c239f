/*
 * Merges the adapter's call log entries and tag entries into one list ordered by date and ignores
 * the filter text. performFiltering copies the entry list under its lock, merges it with the tags
 * on a worker thread and returns the merged list. publishResults then installs that list as the
 * adapter's filtered items and notifies the adapter.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class CallLogFilter extends Filter {
	final CallLogAdapter adapter;

	CallLogFilter(CallLogAdapter adapter) {
		this.adapter = adapter;
	}

	/** Filter.performFiltering() on a worker thread. */
	@Override
	protected FilterResults performFiltering(CharSequence filterText) {
		FilterResults r = new FilterResults();

		List newList = null;
		List sourceItems = adapter.sourceItems;
		if (sourceItems != null) {
			synchronized (sourceItems) { // setData clears the old list under this lock
				// The merge reads this copy, so changes to the shared list during filtering cannot
				// disturb the loop.
				sourceItems = new ArrayList(sourceItems);
			}
		}
		// With no entries and no tags, a null list is published and the count is 0.
		if (sourceItems == null && adapter.sourceTags == null) {
			// nothing
			adapter.filteredItems = newList;
		}
		else {
			int itemCount = sourceItems == null ? 0
					: sourceItems.size();
			int tagCount = adapter.sourceTags == null ? 0 : adapter.sourceTags
					.size();
			int itemIndex = 0;
			int tagIndex = 0;
			CallLogEntry recentItem;
			CallLogEntry2 itemTag;
			// The capacity holds every entry from both sources.
			newList = new ArrayList(itemCount + tagCount);
			if (sourceItems == null) {
				// tag only
				newList.addAll(adapter.sourceTags);
			}
			else if (adapter.sourceTags == null) {
				// item only
				newList.addAll(sourceItems);
			}
			else {
				// item+tag, merged newest first
				itemCount = sourceItems.size();
				tagCount = adapter.sourceTags.size();
				// Each pass takes one element, so the loop ends after exactly itemCount + tagCount
				// adds. The order holds only if both inputs are already newest first. For example,
				// entry dates 5,3 and tag dates 4,3 give 5, 4, tag 3, entry 3.
				while (itemIndex < itemCount || tagIndex < tagCount) {
					if (itemIndex < itemCount) {
						recentItem = (CallLogEntry) sourceItems.get(itemIndex);
					}
					else {
						recentItem = null;
					}
					if (tagIndex < tagCount) {
						itemTag = (CallLogEntry2) adapter.sourceTags.get(tagIndex);
					}
					else {
						itemTag = null;
					}
					if (recentItem == null) {
						newList.add(itemTag);
						++tagIndex;
					}
					else if (itemTag == null) {
						newList.add(recentItem);
						++itemIndex;
					}
					else {
						// Ties go to the tag because the entry must be strictly newer.
						if (recentItem.getRecord().getDate()
								.compareTo(itemTag.getDate()) > 0) {
							// recentItem is newer
							newList.add(recentItem);
							++itemIndex;
						}
						else {
							// itemTag is newer or they are equal
							newList.add(itemTag);
							++tagIndex;
						}
					}
				}
			}
		}

		r.values = newList;
		r.count = newList == null ? 0 : newList.size();
		return r;
	}

	/** Filter.publishResults() on the UI-thread. */
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (adapter.filteredItems != null) {
			// The list being cleared is the one published by the previous run.
			adapter.filteredItems.clear();
		}
		adapter.filteredItems = (List) results.values;
		// An empty result invalidates the view, and a non-empty one only refreshes it.
		if (adapter.filteredItems == null || adapter.filteredItems.isEmpty()) {
			adapter.notifyDataSetInvalidated();
		}
		else {
			adapter.notifyDataSetChanged();
		}
	}
}
