/*
 * Settings action that shows a language picker. It builds one ChoiceItem per row of
 * SimpleSettingListActivity.languages, feeds the items to a CallLogPopupAdapter and shows them in
 * a titled dialog. The same list goes to LanguageDialogClickListener, so a click's position maps
 * to the item drawn at that position.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;
import com.dorrorel.android.util.SettingAction;

import java.util.ArrayList;
import java.util.List;

//语言
class LanguageSettingsListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	LanguageSettingsListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		CallLogPopupAdapter popupAdapter = new CallLogPopupAdapter(activity);
		final List<ChoiceItem> items = new ArrayList<ChoiceItem>();
		for (String[] lang : SimpleSettingListActivity.languages)
		{
			// Row element 0 is the label. Each row needs at least three elements, because
			// LanguageSelectAction reads indices 1 and 2.
			items.add(new ChoiceItem(lang[0], new LanguageSelectAction(this, lang)));
		}
		
		popupAdapter.setItems(items);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setTitle(R.string.MenuSelectLanguage)
			.setAdapter(popupAdapter, new LanguageDialogClickListener(this, items));
		builder.show();
	}
}
