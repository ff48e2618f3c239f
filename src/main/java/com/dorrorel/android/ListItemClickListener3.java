/*
 * Runs the action of the chosen dialog entry: the clicked index picks a ChoiceItem from the list
 * and its action's refresh is called.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class ListItemClickListener3 implements DialogInterface.OnClickListener{
	private final List items;
    final MessageLongClickListener owner;
    ListItemClickListener3(MessageLongClickListener owner, List items)
    {
      this.owner = owner;
      this.items= items;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
		// The list order must match the dialog's item order, since which is used directly as the
		// list index.
		ChoiceItem i = (ChoiceItem) this.items.get(which);
		i.getAction().refresh();
    }

}
