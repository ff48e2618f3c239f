/*
 * Narrows a CountryFlagAdapter's country list to the names that start with the typed text, then
 * rebuilds the adapter's letter index for the list that results. performFiltering runs on the
 * Filter's worker thread and only reads a snapshot of countries. publishResults then swaps the
 * result in as visibleItems, maps each uppercase first letter to the position where it first
 * appears, and tells the adapter's observers about the change.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CountryFlagFilter extends Filter {
  final CountryFlagAdapter countryAdapter;

  CountryFlagFilter(CountryFlagAdapter countryAdapter) {
    this.countryAdapter = countryAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    List<CountryItem> newValues = new ArrayList<CountryItem>();
    List<CountryItem> countries = countryAdapter.countries;
    synchronized (countries) { // setCountries clears the old list under this lock
      // Working on a copy lets the loop below run without holding the lock while setCountries
      // replaces the list.
      countries = new ArrayList<CountryItem>(countries);
    }
    if (constraint != null && constraint.length() > 0) {
      Iterator<CountryItem> it = countries.iterator();
      while (it.hasNext()) {
        CountryItem value = it.next();
        // Only the name is lowercased, so "France" becomes "france" and matches "fr" but not "Fr".
        if (value.name.toLowerCase().startsWith(constraint.toString())) {
          newValues.add(value);
        }
      }
    } else {
      newValues.addAll(countries);
    }
    results.values = newValues;
    results.count = newValues.size();
    return results;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    if (countryAdapter.visibleItems != null) {
      countryAdapter.visibleItems.clear();
    }
    // The results list becomes the adapter's visible list; the list shown before it was emptied
    // just above.
    countryAdapter.visibleItems = (List) results.values;
    countryAdapter.sectionStartPositions.clear();
    int size = countryAdapter.visibleItems.size();
    String prevSection = null;
    String section = null;
    for (int index = 0; index < size; index++) {
      // check each contact item to see if it's the first of a new section
      section = ((CountryItem) countryAdapter.visibleItems.get(index)).name.substring(0, 1).toUpperCase();
      // A letter is stored each time it starts a new run, so a letter that comes back after a
      // different letter ends up pointing at its later run.
      if (!section.equals(prevSection)) {
        countryAdapter.sectionStartPositions.put(section, index);
      }
      prevSection = section;
    }
    // A non-empty result refreshes the rows, while an empty result invalidates the whole list.
    if (countryAdapter.visibleItems != null && !countryAdapter.visibleItems.isEmpty()) {
      countryAdapter.notifyDataSetChanged();
    } else {
      countryAdapter.notifyDataSetInvalidated();
    }
  }
}
