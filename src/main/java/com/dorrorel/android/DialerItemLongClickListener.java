/*
 * Builds the long-press menu for the dialer's record list. The pressed item's type decides the
 * menu. CallLogEntry, CallLogEntry2 and ContactEntry items each get five rows in this order: call,
 * message, add or edit, delete, and back. Each row's action is a Refreshable that holds this
 * listener so it can reach the activity. Each menu goes through a CallLogPopupAdapter into an
 * AlertDialog titled with the dialable number. A choice listener then runs the action at the
 * tapped index of the same list, so list order is menu order. ContactEntry2 and other types get no
 * menu.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

class DialerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DialerActivity activity;

    DialerItemLongClickListener(DialerActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
        Object item;
        item = activity.recordList.getItemAtPosition(pos);
        // When the item is null, no menu appears, but the press is still consumed by the final
        // return.
        if (item != null) {
            // CallLogEntry menus compute the add row's flag. The CallLogEntry2 menu below always
            // passes false for add and delete.
            if (item instanceof CallLogEntry) {
                final CallDetails record;
                final long recordId;
                record = ((CallLogEntry) item).getRecord();
                recordId = ((CallLogEntry) item).getId();
                CallLogPopupAdapter adapter;
                // A new adapter and item list are built for each press, and the same list is
                // handed to the choice listener so row indexes match the actions.
                adapter = new CallLogPopupAdapter(activity);
                List items;
                items = new ArrayList();
                items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogCall), new DialerCallLogCallAction(this, record)));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonMessage), new DialerCallLogMessageAction(this, record)));
                boolean isLocalContact;
                isLocalContact = false;
                // When contactMap is null, the number counts as not local, so only the account
                // check limits the add row.
                if (activity.globalData.contactMap != null) {
                    // containsKey runs under globalData.contactLock, so it does not overlap with
                    // code that takes the same lock to change the map.
                    synchronized (activity.globalData.contactLock) {
                        isLocalContact = activity.globalData.contactMap.containsKey(record.getContact());
                    }
                }
                // The third argument is true only when an account with a number exists and the
                // number is not in contactMap. An unknown caller with an account set gives true.
                items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogAdd), new DialerCallLogAddContactAction(this, record), activity.globalData.account != null && activity.globalData.account.number != null && !isLocalContact));
                // Delete gets the entry id, not the record, because DialerDeleteLogConfirmListener
                // deletes by id.
                items.add(new ChoiceItem(activity.getString(R.string.ListDeleteLog), new DialerDeleteLogAction(this, recordId)));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonBack), new DialerLogBackNoOpAction2(this)));
                adapter.setItems(items);
                // Tapping a row closes the dialog, and DialerLogChoiceListener runs the action at
                // that row's index.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.DialogTitleCallLog, PhoneUtils.toDialableNumber(record.getContact())))
                        .setAdapter(adapter, new DialerLogChoiceListener(this, items))
                        .show();
            } else if (item instanceof CallLogEntry2) {
                // For CallLogEntry2, call and message use its own number. Add and delete get no-op
                // actions with a false flag, and taps go through DialerCallLogChoiceListener.
                CallLogEntry2 logentry;
                logentry = (CallLogEntry2) item;
                CallLogPopupAdapter adapter;
                adapter = new CallLogPopupAdapter(activity);
                List items;
                items = new ArrayList();
                items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogCall), new DialerLogCallAction(this, logentry)));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonMessage), new DialerLogMessageAction(this, logentry)));
                items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogAdd), new DialerAddNoOpAction(this), false));
                items.add(new ChoiceItem(activity.getString(R.string.ListDeleteLog), new DialerDeleteNoOpAction(this), false));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonBack), new DialerLogBackNoOpAction(this)));
                adapter.setItems(items);
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.DialogTitleCallLog, PhoneUtils.toDialableNumber(logentry.getNumber())))
                        .setAdapter(adapter, new DialerCallLogChoiceListener(this, items))
                        .show();
            } else if (item instanceof ContactEntry) {
                // Contact menus read the ContactItem from getInfo(). Edit and delete also take the
                // row itself for its id, group flag and deletion.
                ContactEntry row;
                row = (ContactEntry) item;
                final ContactItem record;
                record = row.getInfo();
                CallLogPopupAdapter adapter;
                adapter = new CallLogPopupAdapter(activity);
                List items;
                items = new ArrayList();
                items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogCall), new DialerContactCallAction(this, record)));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonMessage), new DialerContactMessageAction(this, record)));
                items.add(new ChoiceItem(activity.getString(R.string.TextViewEditContact), new DialerContactEditAction(this, row, record)));
                // The delete flag is false when the lookup key is "0". Calling equals on the
                // literal means a null key gives true rather than throwing.
                items.add(new ChoiceItem(activity.getString(R.string.TextViewDeleteContact), new DialerContactDeleteAction(this, row), !"0".equals(row.getInfo().getLookupKey())));
                items.add(new ChoiceItem(activity.getString(R.string.ButtonBack), new DialerContactBackNoOpAction(this)));
                adapter.setItems(items);
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.DialogTitleCallLog, PhoneUtils.toDialableNumber(record.getNumber())))
                        .setAdapter(adapter, new DialerContactChoiceListener(this, items))
                        .show();
            } else if (item instanceof ContactEntry2) {
            }
        }
        // Returns true in every case, even for null or unmatched items, so the long press is
        // consumed.
        return true;
    }
}
