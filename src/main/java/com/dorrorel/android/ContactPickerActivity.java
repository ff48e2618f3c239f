/*
 * Reuses the contact list screen as a picker. Tapping a contact or phone entry returns its number
 * (and, for phone entries, the name) to the caller as an activity result, instead of opening
 * ContactSelectActivity, and row actions are switched off in both lists.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactItem;

public class ContactPickerActivity extends ContactListActivity {
	
	private ListView pickerList;
	
	@Override
	public void initLayout() {
		super.initLayout();
		// Looks up the same view id as the parent's contactList, so both fields refer to one list.
		this.pickerList = ((ListView) findViewById(R.id.ListViewContacts));
	}
	
	@Override
	protected void onContactItemClick(ContactEntry info, View view) {
		ContactItem item = info.getInfo();
		final Intent intent = new Intent();
		intent.putExtra("Number", item.getNumber());

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onPhoneItemClick(ContactEntry2 info, View view) {
		final Intent intent = new Intent();
		intent.putExtra("Number", info.getNumber());

		intent.putExtra("Name", info.getName());

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void initData() {
		super.initData();

		// setOnLongClickListener is the View-level listener, which is separate from the item
		// long-click listener that super.initData set.
		this.pickerList.setOnLongClickListener(null);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();

		// Runs after super has created both adapters, so neither is null here. This turns off the
		// actions the parent enabled on phoneAdapter.
		this.contactAdapter.setShowActions(false);
		this.phoneAdapter.setShowActions(false);
	}
}
