/*
 * Sends a tap on the call-options list to the Action stored at the same index in the activity's
 * callOptions, so the list rows and that list must stay in one order.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ActionItem;

class ContactSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ContactSelectActivity activity;

    ContactSelectItemClickListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		((ActionItem)this.activity.callOptions.get(position)).getAction().execute();
	}
}
