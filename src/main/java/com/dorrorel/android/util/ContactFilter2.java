/*
 * Builds the four filtered lists that ContactListAdapter2 displays. performFiltering runs off the
 * UI thread under the Android Filter machinery. It snapshots the adapter's source lists with
 * copyOf and matches them against the lowercased prefix. It then packs an Object[] of chat
 * entries, contact items, blacklist items and stranger numbers. publishResults swaps those lists
 * into the adapter on the UI thread and notifies it. In flat mode only the chat entries are
 * filled.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bound to one adapter, whose source lists it reads and whose display lists it replaces; getFilter
 * creates a single instance per adapter.
 */
class ContactFilter2 extends Filter {
    final ContactListAdapter2 adapter;
    
    ContactFilter2(ContactListAdapter2 adapter) {
       super();
       this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
       // Stored before matching so the adapter's data setters can re-run the filter with the same
       // text when new data arrives.
       this.adapter.filterText = prefix;
       FilterResults results = new FilterResults();

       // Fresh lists on every run: publishResults installs these in the adapter and empties the
       // previous run's lists, so the source lists copied below are never handed to the view.
       List chatEntries = new ArrayList();
       List contactItems = new ArrayList();
       List blacklistItems = new ArrayList();
       List strangerNumbers = new ArrayList();
       // Snapshots taken under each list's lock; a null source, such as contacts after
       // setFlatData, stays null.
       List sortedEntries = copyOf(this.adapter.sortedEntries);
       List contacts = copyOf(this.adapter.contacts);
       List groupNames = copyOf(this.adapter.groupNames);
       List strangers = copyOf(this.adapter.strangers);
       // Chat entries ignore the prefix and are added in reverse of sortedEntries order, e.g.
       // entries A, B, C come out as C, B, A.
       if (sortedEntries != null) {
          for (int i = sortedEntries.size() - 1; i >= 0; --i) {
             chatEntries.add(sortedEntries.get(i));
          }
       }
       
       // Flat mode leaves the contact, blacklist and stranger lists empty, so only the chat group
       // gets children.
       if (!this.adapter.flatMode) {
           if (prefix != null && prefix.length() != 0) {
              // Lowercasing both sides makes matching case-insensitive; every test is a prefix
              // test, never a substring search.
              String prefixString = prefix.toString().toLowerCase();
              for (Iterator ite = contacts.iterator(); ite.hasNext(); ) {
                 ContactEntry entry = (ContactEntry)ite.next();
                 ContactItem info = entry.getInfo();
                 String number = info.getNumber().toLowerCase();
                 String name = info.getName().toLowerCase();
                 // An entry matches on its number, its whole name or any word of its name;
                 // continue and break make sure it is added at most once.
                 if (number.startsWith(prefixString)) {
                    contactItems.add(entry);
                    continue;
                 }
                 if (name.startsWith(prefixString)) {
                    contactItems.add(entry);
                    continue;
                 }
                 // Example: prefix "jo" against "ann jones" splits into "ann" and "jones", and the
                 // second word matches; a run of spaces counts as one separator.
                 String[] names = name.split(" +", -1);
                 for (int j = 0; j < names.length; ++j) {
                    if (names[j].startsWith(prefixString)) {
                       contactItems.add(entry);
                       break;
                    }
                 }
              }
               
              // Entries from the adapter's strangers list are matched the same way but go into
              // blacklistItems, shown as group 3; skipped entirely when noStrangers is set.
              if (!this.adapter.noStrangers) {
                 for (Iterator ite = strangers.iterator(); ite.hasNext(); ) {
                    ContactEntry entry = (ContactEntry)ite.next();
                    ContactItem info = entry.getInfo();
                    String number = info.getNumber().toLowerCase();
                    String name = info.getName().toLowerCase();
                    if (number.startsWith(prefixString)) {
                       blacklistItems.add(entry);
                       continue;
                    }
                    if (name.startsWith(prefixString)) {
                       blacklistItems.add(entry);
                       continue;
                    }
                    String[] names = name.split(" +", -1);
                    for (int j = 0; j < names.length; ++j) {
                       if (names[j].startsWith(prefixString)) {
                          blacklistItems.add(entry);
                          break;
                       }
                    }
                 }
              }

              // Group names are plain strings, matched only by the prefix of the whole string and
              // collected into strangerNumbers, shown as group 2.
              for (Iterator ite = groupNames.iterator(); ite.hasNext(); ) {
                 String name = (String)ite.next();
                 if (name.toLowerCase().startsWith(prefixString)) {
                    strangerNumbers.add(name);
                 }
              }
           } else {
               // A null or empty prefix copies every source item unfiltered, in source order.
               for (Iterator ite = contacts.iterator(); ite.hasNext(); ) {
                   ContactEntry entry = (ContactEntry)ite.next();
                   contactItems.add(entry);
               }

               if (!this.adapter.noStrangers) {
                   for (Iterator ite = strangers.iterator(); ite.hasNext(); ) {
                       ContactEntry entry = (ContactEntry)ite.next();
                       blacklistItems.add(entry);
                   }
               }

               for (Iterator ite = groupNames.iterator(); ite.hasNext(); ) {
                   String name = (String)ite.next();
                   strangerNumbers.add(name);
               }
           }
       }
       
       // This array order is the contract with publishResults, which reads the lists back by index
       // 0 to 3.
       results.values = new Object[]{chatEntries, contactItems, blacklistItems, strangerNumbers};
       // Count is fixed at the number of lists, 4, so publishResults takes its
       // notifyDataSetChanged branch.
       results.count = 4;
       return results;
    }

    /** Copies a source list under its lock: the adapter's setData clears the old lists under it on the UI thread. */
    private static List copyOf(List list) {
       // Null passes through so performFiltering can tell an absent source from an empty one.
       if (list == null)
          return null;
       synchronized (list) {
          return new ArrayList(list);
       }
    }

    /**
     * Runs on the UI thread after performFiltering. The adapter's old display lists came from an
     * earlier run, so emptying them leaves the source lists untouched.
     */
    protected void publishResults(CharSequence prefix, FilterResults results) {
       if (this.adapter.chatEntries != null)
           this.adapter.chatEntries.clear();
       
       if (this.adapter.contactItems != null)
           this.adapter.contactItems.clear();
       
       if (this.adapter.blacklistItems != null)
           this.adapter.blacklistItems.clear();
       
       if (this.adapter.strangerNumbers != null)
           this.adapter.strangerNumbers.clear();

       // The indexes must match the packing order in performFiltering.
       this.adapter.chatEntries = (List)((Object[])results.values)[0];
       this.adapter.contactItems = (List)((Object[])results.values)[1];
       this.adapter.blacklistItems = (List)((Object[])results.values)[2];
       this.adapter.strangerNumbers = (List)((Object[])results.values)[3];
       
       if (results.count > 0) {
           this.adapter.notifyDataSetChanged();
       } else {
           this.adapter.notifyDataSetInvalidated();
       }
       
    }

}
