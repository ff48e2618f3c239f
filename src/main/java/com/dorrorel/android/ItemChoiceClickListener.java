/*
 * Dialog item listener that runs the chosen ChoiceItem's action.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class ItemChoiceClickListener implements android.content.DialogInterface.OnClickListener {

	ItemChoiceClickListener(FastMulticastCountryClickListener parent, List choices) {
		owner = parent;
		items = choices;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		((ChoiceItem)items.get(i)).getAction().refresh();
	}

	private final List items;
	final FastMulticastCountryClickListener owner;
}
