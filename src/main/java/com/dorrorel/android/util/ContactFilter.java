/*
 * Filters the adapter's items by a text constraint and publishes the result back into the same
 * adapter. Following Android's Filter contract, performFiltering runs on a worker thread: it
 * copies the adapter's source list under that list's lock, then keeps each item whose number or
 * name contains the text or whose name has a word starting with it. publishResults runs on the UI
 * thread: it swaps in the new list, sorts it unless it holds phone contacts, rebuilds the
 * letter-to-position index and notifies the list view.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactFilter extends Filter {
    /**
     * Adapter whose filterText, filteredItems and letterIndex this filter writes; it shares
     * sourceItems with it.
     */
    final ContactListAdapter contactAdapter;

    ContactFilter(ContactListAdapter adapter) {
        this.contactAdapter = adapter;
    }

    protected FilterResults performFiltering(CharSequence constraint) {
        // Saved so that setItems can re-run the last filter on a new list.
        this.contactAdapter.filterText = constraint;
        FilterResults result = new FilterResults();
        List filtered = new ArrayList();
        List sourceItems = this.contactAdapter.sourceItems;
        synchronized (sourceItems) { // setItems clears the old list under this lock
            // The loop below walks this copy, so a concurrent clear from setItems cannot change it
            // mid-iteration.
            sourceItems = new ArrayList(sourceItems);
        }
        if (constraint != null && constraint.length() != 0 && !constraint.equals("")) {
            String filter = constraint.toString();
            for (Object c : sourceItems) {
                // Phone contacts are wrapped in a ContactItem holding only number and name, so
                // both kinds are matched the same way; any other item is cast to ContactEntry.
                ContactItem ci = c instanceof ContactEntry2 ? new ContactItem(null, ((ContactEntry2) c).getNumber(), ((ContactEntry2) c).getName(), null) : ((ContactEntry) c).getInfo();
                String number = ci.getNumber();
                String name = ci.getName();
                // Matching is case-sensitive: "An" matches the name "Anna" but not "anna".
                boolean matched = number.contains(filter) || name.contains(filter);
                if (!matched) {
                    // Splits the name on runs of spaces; the -1 limit keeps trailing empty
                    // strings.
                    for (String n : name.split(" +", -1)) {
                        if (n.startsWith(filter)) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    if (c instanceof ContactEntry && ((ContactEntry) c).isGroupInfo()) {
                        filtered.add(c);
                    } else {
                        filtered.add(c);
                    }
                }
            }
        } else {
            // A null or empty constraint passes every item through.
            for (Object c2 : sourceItems) {
                if (c2 instanceof ContactEntry && ((ContactEntry) c2).isGroupInfo()) {
                    filtered.add(c2);
                } else {
                    filtered.add(c2);
                }
            }
        }
        result.values = filtered;
        result.count = filtered == null ? 0 : filtered.size();
        return result;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (this.contactAdapter.filteredItems != null) {
            // Clears the previous result list before it is replaced.
            this.contactAdapter.filteredItems.clear();
        }
        if (results.values != null) {
            this.contactAdapter.filteredItems = (List) results.values;
        } else {
            this.contactAdapter.filteredItems = null;
        }
        // phone contacts (ContactEntry2) keep their order and have no letter index
        if (this.contactAdapter.filteredItems != null && !(this.contactAdapter.filteredItems.isEmpty() || this.contactAdapter.filteredItems.get(0) instanceof ContactEntry2)) {
            // Natural ordering of the entries decides the order, so they must be Comparable.
            Collections.sort(this.contactAdapter.filteredItems);
        }
        // Maps each sort letter to the first position where it appears; the scan stops at the
        // first item that is not a ContactEntry. For letters A, A, B it holds {A=0, B=2}.
        this.contactAdapter.letterIndex.clear();
        String prev = null;
        for (int i = 0; i < this.contactAdapter.filteredItems.size() && this.contactAdapter.filteredItems.get(i) instanceof ContactEntry; i++) {
            String current = ((ContactEntry) this.contactAdapter.filteredItems.get(i)).getInfo().getSortLetter();
            if (!current.equals(prev) && current.length() > 0) {
                this.contactAdapter.letterIndex.put(current, Integer.valueOf(i));
            }
            prev = current;
        }
        if (results.count > 0) {
            this.contactAdapter.notifyDataSetChanged();
        } else {
            // An empty result invalidates the list instead of only refreshing it.
            this.contactAdapter.notifyDataSetInvalidated();
        }
    }
}
