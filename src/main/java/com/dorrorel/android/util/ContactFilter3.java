package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactFilter3 extends Filter {
  final CountryFlagAdapter contactAdapter;

  ContactFilter3(CountryFlagAdapter contactAdapter) {
    this.contactAdapter = contactAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    List<CountryItem> newValues = new ArrayList<CountryItem>();
    if (constraint != null && constraint.length() > 0) {
      Iterator<CountryItem> it = contactAdapter.countries.iterator();
      while (it.hasNext()) {
        CountryItem value = it.next();
        if (value.name.toLowerCase().startsWith(constraint.toString())) {
          newValues.add(value);
        }
      }
    } else {
      newValues.addAll(contactAdapter.countries);
    }
    results.values = newValues;
    results.count = newValues.size();
    return results;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    if (contactAdapter.visibleItems != null) {
      contactAdapter.visibleItems.clear();
    }
    contactAdapter.visibleItems = (List) results.values;
    contactAdapter.sectionStartPositions.clear();
    int size = contactAdapter.visibleItems.size();
    String prevSection = null;
    String section = null;
    for (int index = 0; index < size; index++) {
      // check each contact item to see if it's the first of a new section
      section = ((CountryItem) contactAdapter.visibleItems.get(index)).name.substring(0, 1).toUpperCase();
      if (!section.equals(prevSection)) {
        contactAdapter.sectionStartPositions.put(section, index);
      }
      prevSection = section;
    }
    if (contactAdapter.visibleItems != null && !contactAdapter.visibleItems.isEmpty()) {
      contactAdapter.notifyDataSetChanged();
    } else {
      contactAdapter.notifyDataSetInvalidated();
    }
  }
}
