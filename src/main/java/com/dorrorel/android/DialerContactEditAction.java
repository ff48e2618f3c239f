/*
 * Menu action for a contact row that opens the add-contact screen filled from the row. It sends
 * the contact id, number and name as the Id, Contact and Comment extras, plus a Group value.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.Refreshable;

class DialerContactEditAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final ContactEntry row;
    private final ContactItem entry;

    DialerContactEditAction(DialerItemLongClickListener listener, ContactEntry row, ContactItem entry) {
        this.listener = listener;
        this.row = row;
        this.entry = entry;
    }

    @Override
    public void refresh() {
        Intent intent;
        intent = new Intent(listener.activity, AddContactActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("Id", row.getContactId());
        intent.putExtra("Contact", entry.getNumber());
        intent.putExtra("Comment", entry.getName());
        // Group rows send -1L. Other rows send ContactDao.getContactTime, looked up with the
        // account number and the entry's photo URI, so non-group rows need globalData.account to
        // be set.
        intent.putExtra("Group", row.isGroupInfo() ? -1L : ContactDao.getContactTime(listener.activity, listener.activity.globalData.account.number, entry.getPhotoUri()));
        listener.activity.startActivity(intent);
    }
}
