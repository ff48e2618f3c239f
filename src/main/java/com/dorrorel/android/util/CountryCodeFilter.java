/*
 * Decides which of the adapter's entries match typed text and hands their indices back to the
 * adapter. performFiltering records the text, copies the item list under its lock, then matches
 * each entry by code prefix, name prefix or the prefix of any space-separated word in the name.
 * publishResults swaps the adapter's index list and notifies its observers.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import com.dorrorel.android.CountryCodeEntry;

import java.util.ArrayList;
import java.util.List;

class CountryCodeFilter extends Filter {

    final CountryCodeAdapter adapter;

    CountryCodeFilter(CountryCodeAdapter countrycodadapter) {
        super();
        this.adapter = countrycodadapter;
    }

    protected FilterResults performFiltering(CharSequence filterText) {
        // Stored so a later setItems can filter the new list with the same text.
        adapter.filterText = filterText;
        FilterResults results = new FilterResults();
        List indices = new ArrayList();
        List items = adapter.items;
        // Copying under the lock lets the loop run on a snapshot even if setItems clears the
        // original meanwhile.
        synchronized (items) { // setItems clears the old list under this lock
            items = new ArrayList(items);
        }
        int countrys = items.size();
        // Null or empty text selects every index.
        if (filterText == null || filterText.length() == 0) {
            for (int i = 0; i < countrys; i++) {
                indices.add(Integer.valueOf(i));
            }

        } else {
            // Both sides are lowercased, so matching ignores case.
            String filter = filterText.toString().toLowerCase();
            for (int i = 0; i < countrys; i++) {
                String code = ((CountryCodeEntry)items.get(i)).getCode();
                // A code prefix match wins outright; entries with a null code fall through to the
                // name tests.
                if (code != null && code.toLowerCase().startsWith(filter)) {
                    indices.add(Integer.valueOf(i));
                    continue;
                }
               String name = ((CountryCodeEntry)items.get(i)).getName().toLowerCase();
               if(name.startsWith(filter)) {
                   indices.add(Integer.valueOf(i));
               } else {
                   // Splitting on runs of spaces lets a later word match: filter "ko" misses "hong
                   // kong" as a whole but matches its chunk "kong". The break adds each index at
                   // most once.
                   String[] chunks = name.split(" +", -1);
                   for(int j = 0; j < chunks.length; j++) {
                       String chunk = chunks[j];
                       if(chunk.startsWith(filter)) {
                           indices.add(Integer.valueOf(i));
                           break;
                       }
                   }
               }
            }

        }
        results.values = indices;
        results.count = indices.size();
        return results;

    }

    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence charsequence, FilterResults filterresults) {
        // The previous index list is cleared unless it is the same object being published.
        if (adapter.filteredIndices != null && adapter.filteredIndices != filterresults.values) {
            adapter.filteredIndices.clear();
        }
        adapter.filteredIndices = (List)filterresults.values;
        // An empty result invalidates the data set rather than just reporting a change.
        if (filterresults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
