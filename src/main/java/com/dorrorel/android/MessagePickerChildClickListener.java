/*
 * Takes the number stored as the tapped child of the picker's expandable contact list and hands it
 * to returnPickedNumber.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.ExpandableListView;

class MessagePickerChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {

	MessagePickerChildClickListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		String toNumber = (String) activity.contactListAdapter.getChild(groupPosition, childPosition);
		activity.returnPickedNumber(toNumber);
		// Returning true marks the click as handled, so the list does no default handling.
		return true;
	}

	final ContactMessagePickerActivity activity;
}
