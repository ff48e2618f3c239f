/*
 * Dialog row handler that runs the action stored at the tapped position; the index is used
 * directly, so the adapter must show the same list in the same order.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CountryItemClickListener6 implements DialogInterface.OnClickListener {
	final CountryChooseListener outer;
	private final List<ChoiceItem> items;
	CountryItemClickListener6(CountryChooseListener outer, List<ChoiceItem> items) {
    	this.outer = outer;
    	this.items = items;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		items.get(which).getAction().refresh();
	}
}
