/*
 * Builds the long-press menu for the contact list. A group row offers edit group, delete group and
 * back. A contact row offers edit contact, delete contact and back. Each option pairs a label with
 * a Refreshable action in a ChoiceItem, and the dialog's click listener runs the chosen action's
 * refresh(). The back actions do nothing, so picking them only closes the dialog.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

class ContactListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	ContactListItemLongClickListener(ContactListActivity a) {
		activity = a;
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		Object itemObj = activity.contactList.getItemAtPosition(position);
		// The method always returns true, consuming the long press so no normal click follows,
		// even when no menu is shown.
		if (itemObj == null)
			return true;
		if (itemObj instanceof ContactGroup) {
			ContactGroup cg = (ContactGroup) itemObj;
			String group = cg.getName();
			// A group without a name gets no menu.
			if (group != null) {
				List menuItems = new ArrayList();
				final CallLogPopupAdapter menuAdapter = new CallLogPopupAdapter(activity);
				menuItems.add(new ChoiceItem(activity.getString(R.string.TextViewEditGroup), new EditGroupAction(this, group)));
				menuItems.add(new ChoiceItem(activity.getString(R.string.TextViewDeleteGroup), new DeleteGroupAction(this, group)));
				menuItems.add(new ChoiceItem(activity.getString(R.string.ButtonBack), new GroupMenuBackAction(this)));
				menuAdapter.setItems(menuItems);
				(new android.app.AlertDialog.Builder(activity))
						.setTitle(activity.getString(R.string.DialogTitleCallLog, new Object[] { group }))
						.setAdapter(menuAdapter, new GroupMenuClickListener(this, menuItems)).show();
			}
		} else if (!(itemObj instanceof List)) {
			// List rows get no menu. Rows that are neither groups nor ContactEntry, such as
			// ContactEntry2 phone entries, fall to the else branch and get none either.
			if (itemObj instanceof ContactEntry) {
				final ContactEntry item = (ContactEntry) itemObj;
				List menuItems = new ArrayList();
				CallLogPopupAdapter menuAdapter = new CallLogPopupAdapter(activity);
				menuItems.add(new ChoiceItem(activity.getString(R.string.TextViewEditContact), new EditContactAction(this, item)));
				// The extra flag for the delete option is false only when the contact's lookup key
				// equals "0".
				menuItems.add(new ChoiceItem(activity.getString(R.string.TextViewDeleteContact), new DeleteContactAction(this, item),
						!"0".equals(item.getInfo().getLookupKey())));
				menuItems.add(new ChoiceItem(activity.getString(R.string.ButtonBack), new ContactMenuBackAction(this)));
				// The dialog title shows the contact's number in dialable form.
				menuAdapter.setItems(menuItems);
				(new android.app.AlertDialog.Builder(activity))
						.setTitle(activity.getString(R.string.DialogTitleCallLog, new Object[] {
							PhoneUtils.toDialableNumber(item.getInfo().getNumber())
						})).setAdapter(menuAdapter, new ContactMenuClickListener(this, menuItems)).show();
			} else {
				boolean isPhoneEntry = itemObj instanceof ContactEntry2;
			}
		}
		return true;
	}

	final ContactListActivity activity;
}
