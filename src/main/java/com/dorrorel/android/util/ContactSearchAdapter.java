/*
 * Backs a searchable list of contacts and past calls: setSources installs the two source lists and
 * re-runs the filter with the last typed text, and the Filter from getFilter fills filteredItems,
 * which the count, item and view lookups read.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter implements Filterable {
	/**
	 * Null until the first filter result is published; getCount and getItem treat null as empty.
	 */
	List filteredItems;
	List contacts;
	List calls;
	CharSequence filterText;
	private Context context;
	private Filter filter;

	public ContactSearchAdapter(Context context) {
		this.context = context;
	}

	public void setSources(List contacts, List calls) {
		if (this.contacts != null && this.contacts != contacts) {
			synchronized (this.contacts) { // the filter copies it under this lock on its worker thread
				this.contacts.clear();
			}
		}
		if (this.calls != null && this.calls != calls) {
			synchronized (this.calls) { // the filter copies it under this lock on its worker thread
				this.calls.clear();
			}
		}
		this.contacts = contacts;
		this.calls = calls;
		// Reapplies the last constraint, null before any filtering and then matching everything,
		// so new sources appear already filtered.
		getFilter().filter(this.filterText);
	}

	@Override
	public int getCount() {
		return (filteredItems == null) ? 0 : filteredItems.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Created on first use and reused on later calls.
			filter = new ContactFilter5(this);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end yield null instead of throwing.
		return filteredItems == null || filteredItems.size() <= position ? null : filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result;
		if (convertView == null) {
			result = View.inflate(context, R.layout.searchcontact_item, null);
		} else {
			result = convertView;
		}
		// The inflated layout's root view is used directly as the TextView, and each item shows
		// its toString text.
		TextView texti = (TextView)result;
		texti.setText(filteredItems.get(position).toString());
		return result;
	}

	
}
