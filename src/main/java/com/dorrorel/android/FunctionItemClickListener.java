/*
 * Dispatches a tap in the function dialog to the callback at the same index in the list that also
 * feeds the adapter; an index outside the list would throw from get.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class FunctionItemClickListener implements DialogInterface.OnClickListener {
	final FunctionChooseListener outer;
	private final List<ChoiceItem> items;
	FunctionItemClickListener(FunctionChooseListener outer, List<ChoiceItem> items) {
    	this.outer = outer;
    	this.items = items;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		items.get(which).getAction().refresh();
	}
}
