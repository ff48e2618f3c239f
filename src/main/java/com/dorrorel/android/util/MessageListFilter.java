/*
 * Narrows the adapter's string items to those containing the typed text. performFiltering copies
 * the item list under its lock and keeps every item when the text is null or blank, otherwise only
 * items containing the trimmed text. publishResults then replaces the adapter's filteredItems and
 * notifies its observers.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class MessageListFilter extends Filter {

    final MessageListAdapter adapter;

    MessageListFilter(MessageListAdapter messageListAdapter) {
        super();
        this.adapter = messageListAdapter;
    }

    protected FilterResults performFiltering(CharSequence filterStr) {
        ArrayList list = new ArrayList();
        List items = adapter.items;
        // Copying under the lock lets the scan run on a snapshot even if setData clears the
        // original meanwhile.
        synchronized (items) { // setData clears the old list under this lock
            items = new ArrayList(items);
        }
        // Whitespace-only text counts as no filter.
        if (filterStr == null || filterStr.toString().trim().length() == 0) {
            list.addAll(items);
        } else {
            for (String item : (List<String>)items) {
                System.out.println(item.contains(filterStr) + " " + filterStr + "======  " + item);
                // The match is a case-sensitive substring test on the trimmed text: " bob "
                // matches "hi bob" but not "Hi Bob".
                if (item.contains(filterStr.toString().trim())) {
                    System.out.println(item);
                    list.add(item);
                }
            }
        }

        FilterResults results = new FilterResults();
        results.count = list == null ? 0 : list.size();
        results.values = list;
        return results;
    }

    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence charsequence, FilterResults results) {
        // The previous result list is cleared before it is replaced.
        if (adapter.filteredItems != null) {
            adapter.filteredItems.clear();
        }
        if (results != null) {
            adapter.filteredItems = (List)results.values;
        } else {
            adapter.filteredItems = null;
        }
        // A count of zero invalidates the data set instead of reporting a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
