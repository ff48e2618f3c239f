/*
 * Builds the dialer list for DialerAdapter from its call lists and contact lists. performFiltering
 * runs on the Filter's worker thread: it copies callLog and contactEntries under their locks and
 * merges the two call lists by date. It then appends the matching ContactEntry items and the
 * matching favorites, so calls come first, then contacts, then favorites. publishResults runs
 * afterwards and swaps the result into shownEntries.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DialerFilter extends Filter {
  final DialerAdapter owner;

  DialerFilter(DialerAdapter owner) {
    this.owner = owner;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    List newValues = new ArrayList();
    List<Object> filterList;
    // Each snapshot is taken under the list's own monitor, matching the lock the adapter's setters
    // use when they clear a list they replace.
    List callLog = owner.callLog;
    if (callLog != null)
      synchronized (callLog) { // setCallData clears the old list under this lock
        callLog = new ArrayList(callLog);
      }
    List contactEntries = owner.contactEntries;
    if (contactEntries != null)
      synchronized (contactEntries) { // setAllData clears the old list under this lock
        contactEntries = new ArrayList(contactEntries);
      }
    // With neither call list present, filterList stays null unless contacts or favorites exist,
    // and the published count is then 0.
    if (callLog == null && owner.recentCalls == null)
      filterList = null;
    else {
      int size1 = callLog == null ? 0 : callLog.size();
      int size2 = owner.recentCalls == null ? 0 : owner.recentCalls.size();
      filterList = new ArrayList(size1 + size2);
      // When only one call list exists it is copied whole, and the constraint is not checked for
      // it in this branch.
      if (callLog == null)
        filterList.addAll(owner.recentCalls);
      else if (owner.recentCalls == null)
        filterList.addAll(callLog);
      else {
        // merge both lists, newest entry first
        int index1 = 0;
        int index2 = 0;
        int count1 = callLog.size();
        int count2 = owner.recentCalls.size();
        // Both lists are assumed newest-first. With callLog [10:05, 09:00] and recentCalls
        // [09:30], the merge yields 10:05, 09:30, 09:00.
        while (index1 < count1 || index2 < count2) {
          Object tmp1 = null;
          Object tmp2 = null;
          if (index1 < count1)
            tmp1 = callLog.get(index1);
          if (index2 < count2)
            tmp2 = owner.recentCalls.get(index2);
          if (tmp1 == null) {
            if (constraint == null || constraint.length() == 0)
              filterList.add(tmp2);
            else if (((CallLogEntry2) tmp2).getNumber().contains(constraint.toString()))
              filterList.add(tmp2);
            ++index2;
          } else if (tmp2 == null) {
            if (constraint == null || constraint.length() == 0)
              filterList.add(tmp1);
            else if (((CallLogEntry) tmp1).getRecord().getContact().contains(constraint.toString()))
              filterList.add(tmp1);
            ++index1;
          } else if (((CallLogEntry) tmp1).getRecord().getDate().compareTo(((CallLogEntry2) tmp2).getDate()) > 0) {
            if (constraint == null || constraint.length() == 0)
              filterList.add(tmp1);
            else if (((CallLogEntry) tmp1).getRecord().getContact().contains(constraint.toString()))
              filterList.add(tmp1);
            ++index1;
          } else {
            if (constraint == null || constraint.length() == 0)
              filterList.add(tmp2);
            else if (((CallLogEntry2) tmp2).getNumber().contains(constraint.toString()))
              filterList.add(tmp2);
            ++index2;
          }
        }
      }
    }
    if (contactEntries != null || owner.favorites != null) {
      List favoriteTmpList = new ArrayList();
      if (filterList == null)
        filterList = new ArrayList();
      Iterator it = contactEntries != null ? contactEntries.iterator() : new ArrayList().iterator();
      while (it.hasNext()) {
        ContactEntry item = (ContactEntry) it.next();
        // The adapter's setters pass "", which every number contains, so all contacts are kept.
        if (item.getInfo().getNumber().contains(constraint.toString()))
          filterList.add(item);
      }
      if (owner.favorites != null) {
        it = owner.favorites.iterator();
        while (it.hasNext()) {
          ContactEntry2 item = (ContactEntry2) it.next();
          if (item.getNumber().contains(constraint))
            favoriteTmpList.add(item);
        }
      }
      // Favorites are collected separately and appended last, after every call and contact.
      filterList.addAll(favoriteTmpList);
    }
    results.values = filterList;
    results.count = filterList == null ? 0 : filterList.size();
    return results;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    if (owner.shownEntries != null)
      owner.shownEntries.clear();
    // The previous list was emptied just above before this new list replaced it; an empty or null
    // result invalidates the view instead of refreshing it.
    owner.shownEntries = (List) results.values;
    if (owner.shownEntries == null || owner.shownEntries.isEmpty())
      owner.notifyDataSetInvalidated();
    else
      owner.notifyDataSetChanged();
  }
}
