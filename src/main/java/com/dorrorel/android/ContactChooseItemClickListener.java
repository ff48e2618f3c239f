/*
 * Toggles a contact's selection in the chooser and caps the selection at four. Four values are
 * kept in step: the selectedContacts number list, selectedCount, pageIndex and the adapter's
 * static checked-state map. The label then shows pageIndex.
 */
package com.dorrorel.android;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactListAdapter;
import com.dorrorel.android.util.ListItemHolder;

class ContactChooseItemClickListener implements AdapterView.OnItemClickListener {
	final ContactChooseActivity activity;
	
	ContactChooseItemClickListener(ContactChooseActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    	final ListItemHolder holder = (ListItemHolder) view.getTag();
    	final ContactEntry entry = 
    		(ContactEntry) adapterView.getItemAtPosition(position);
    	final String keyTemp = entry.getInfo().getNumber();
    	// At four or more only unchecking works; tapping an unchecked row shows a short toast and
    	// changes nothing.
    	if (activity.selectedCount >= 4) {
    		if (!holder.checkBox.isChecked()) {
    			Toast.makeText(
    					activity.getApplicationContext(), "超过四人", Toast.LENGTH_SHORT).show();
    		} else {
    			holder.checkBox.toggle();
                // The checked state is keyed by list position so recycled rows redraw with the
                // right box state.
                ContactListAdapter.
        			getCheckedStates().put(position, holder.checkBox.isChecked());
                activity.selectedContacts.remove(keyTemp);
                --activity.selectedCount;
                // Example: with four checked, unchecking one drops both counters to 3, and
                // selection is possible again.
                --activity.pageIndex;
    		}
    	} else {
	        holder.checkBox.toggle();
	        ContactListAdapter.
	        	getCheckedStates().put(position, holder.checkBox.isChecked()); 
	        if (holder.checkBox.isChecked()) {
		        // The contains check keeps each number in the list at most once.
		        if (!activity.selectedContacts.contains(keyTemp)) {
			        activity.selectedContacts.add(keyTemp);
		        }
		        ++activity.selectedCount;
		        ++activity.pageIndex;
	        } else {
	        	activity.selectedContacts.remove(keyTemp);
	        	--activity.pageIndex;
	        	--activity.selectedCount;
	        }
    	}
    	// pageIndex changes together with selectedCount, so the label shows how many rows are
    	// checked.
    	activity.addContactText.setText(String.valueOf(activity.pageIndex));
    	Log.i("CONTACT_PICKER", ">>>>>>>>>>>>>OnItemClickListener"+ activity.selectedCount+"   "+keyTemp);
    }
}
