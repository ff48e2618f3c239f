/*
 * Click handler for the language picker dialog. The clicked position indexes the same item list
 * the adapter shows, and that item's action is refreshed, which applies the chosen language.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class LanguageDialogClickListener implements DialogInterface.OnClickListener
{
	final LanguageSettingsListener owner;
	private final List<ChoiceItem> items;
	
	LanguageDialogClickListener(LanguageSettingsListener owner, List<ChoiceItem> items)
	{
		this.owner = owner;
		this.items = items;
	}

	public void onClick(DialogInterface dialog, int position)
	{
		items.get(position).getAction().refresh();
	}
}
