/*
 * Adapter that shows ChoiceItem entries as single text rows and disables each row whose item is
 * not enabled. The list arrives through setItems and is read by position in isEnabled, getItem and
 * getView, while getCount reports zero until a list is set.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.List;

public class CallLogPopupAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public CallLogPopupAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List items) {
		// A different previous list is cleared before it is replaced, so a caller must not keep
		// using the list it passed earlier.
		if (this.items != null && this.items != items) {
			this.items.clear();
		}
		this.items = items;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Every element must be a ChoiceItem and position must be in range, because unlike getItem
		// there is no bounds guard here.
		return ((ChoiceItem)items.get(position)).enabled;
	}

	@Override
	public Object getItem(int position) {
		return items == null || items.size() <= position ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result;
		if (convertView == null) {
			result = inflater.inflate(R.layout.calllog_popup_item, null);
		} else {
			result = convertView;
		}
		ChoiceItem item = (ChoiceItem) items.get(position);
		if (item != null) {
			TextView texti = (TextView)result;
			texti.setText(item.getText());	
			if (isEnabled(position)) {
				result.setEnabled(true);
			} else {
				result.setEnabled(false);
			}
		}
		return result;
	}

}
