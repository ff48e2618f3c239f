/*
 * Builds the long-press menu for a call-log row. Each entry is a ChoiceItem that pairs a label
 * with a Refreshable action. The list of entries feeds a CallLogPopupAdapter for an AlertDialog,
 * and the same list goes to a click listener that runs the chosen action's refresh by position.
 * Both row types get five entries in the same order: call, message, add, delete, back. For
 * CallLogEntry2 rows, add and delete get do-nothing actions with false as the third argument.
 * Every action keeps this listener so it can reach the activity.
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

import java.util.ArrayList;
import java.util.List;

class CallLogItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final CallLogActivity activity;

    CallLogItemLongClickListener(CallLogActivity activity) { this.activity = activity; }

    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        Object item = activity.listView.getItemAtPosition(position);
        // Returning true, even for a null item, consumes the long press so that no ordinary item
        // click follows it.
        if (item == null) {
            return true;
        }
        if (item instanceof CallLogEntry) {
            CallLogEntry entry = (CallLogEntry) item;
            // The record and log id are captured now, so each action works on this row even if the
            // list changes before the user makes a choice.
            final CallDetails record = entry.getRecord();
            final long logId = entry.getId();
            final CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);

            // The order of this list is the menu order. The click listener looks up an action by
            // the dialog's position index, so the adapter and the listener must share this one
            // list.
            List items = new ArrayList();
            items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogCall),
                    new CallEntryCallAction(this, record)));
            items.add(new ChoiceItem(activity.getString(R.string.ButtonMessage),
                    new SendMessageAction(this, record)));
            boolean inContact = false;
            // The contact map is read while holding contactLock. A null map counts as "not in
            // contacts", so adding stays offered to a logged-in user.
            if (activity.globalData.contactMap != null) {
                synchronized (activity.globalData.contactLock) {
                    inContact = activity.globalData.contactMap.containsKey(record.getContact());
                }
            }
            // Adding is only offered to a logged-in user for numbers not yet in the contacts
            items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogAdd),
                    new AddContactAction(this, record),
                    (activity.globalData.account != null && activity.globalData.account.number != null) && !inContact));
            items.add(new ChoiceItem(activity.getString(R.string.ListDeleteLog),
                    new DeleteLogAction(this, logId)));
            items.add(new ChoiceItem(activity.getString(R.string.ButtonBack),
                    new BackAction(this)));

            // The adapter only shows the labels. CallRecordMenuClickListener gets the same list to
            // map a tapped position back to its action.
            adapter.setItems(items);
            (new AlertDialog.Builder(activity))
                    .setTitle(activity.getString(R.string.DialogTitleCallLog, record.getContact()))
                    .setAdapter(adapter, new CallRecordMenuClickListener(this, items))
                    .show();
        } else if (item instanceof CallLogEntry2) {
            // These rows only give a number, so call and message use that number directly. Add and
            // delete get placeholder actions with the flag false, and Back uses DismissAction.
            CallLogEntry2 entry = (CallLogEntry2) item;
            final CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);

            List items = new ArrayList();
            items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogCall),
                    new CallRecordCallAction(this, entry)));
            items.add(new ChoiceItem(activity.getString(R.string.ButtonMessage),
                    new SendRecordMessageAction(this, entry)));
            items.add(new ChoiceItem(activity.getString(R.string.DialogMessageCallLogAdd),
                    new AddContactDisabledAction(this),
                    false));
            items.add(new ChoiceItem(activity.getString(R.string.ListDeleteLog),
                    new DeleteLogDisabledAction(this),
                    false));
            items.add(new ChoiceItem(activity.getString(R.string.ButtonBack),
                    new DismissAction(this)));

            adapter.setItems(items);
            // Same dialog as above, but titled with the number, with CallLogMenuClickListener
            // doing the position-to-action lookup.
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.DialogTitleCallLog,
                            entry.getNumber()))
                    .setAdapter(adapter, new CallLogMenuClickListener(this, items))
                    .show();
        }
        return true;
    }
}
