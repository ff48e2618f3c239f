/*
 * Sends a tap on a call-log row to the screen, choosing the handler by the type of the row's item.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallLogEntry2;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {

    final CallLogActivity activity;

    CallLogItemClickListener(CallLogActivity activity) { this.activity = activity; }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // CallLogEntry items go to onEntryClick and CallLogEntry2 items to onRecordClick. A null
        // item, or an item of any other type, does nothing.
        Object item = activity.listView.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        if (item instanceof CallLogEntry) {
            activity.onEntryClick((CallLogEntry) item, v);
        } else if (item instanceof CallLogEntry2) {
            activity.onRecordClick((CallLogEntry2) item, v);
        }
    }
}
