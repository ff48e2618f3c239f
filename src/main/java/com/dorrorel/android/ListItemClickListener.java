package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;

/**
 * Routes a tap on a list row to the activity handler for that row's type. CallLogEntry,
 * CallLogEntry2, ContactEntry and ContactEntry2 each go to their own activity method along with
 * the tapped view. Null rows and rows of any other type are ignored.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    
    /* package */ ListItemClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onItemClick(AdapterView parent, final View v, int position, 
            long id) {
        // The item is looked up in activity.recordList by position, not in parent, whichever list
        // raised the event.
        Object item = activity.recordList.getItemAtPosition(position);
        if (null != item) {
            if (item instanceof CallLogEntry) {
                CallLogEntry clog = (CallLogEntry) item;
                activity.onContactItemClick(clog, v);
            } else if (item instanceof CallLogEntry2) {
                CallLogEntry2 clog = (CallLogEntry2) item;
                activity.onSearchItemClick(clog, v);
            } else if (item instanceof ContactEntry) {
                ContactEntry contact = (ContactEntry) item;
                activity.onCallRecordClick(contact, v);
            } else if (item instanceof ContactEntry2) {
                ContactEntry2 entry = (ContactEntry2) item;
                activity.onNumberItemClick(entry, v);
            }
        }
    }
    
    final DialerActivity activity;
    
}
