/*
 * Lists country code entries as "code/name" text rows, showing only the entries whose indices the
 * filter selected. setItems swaps the backing list and reruns the filter with the last filter
 * text. CountryCodeFilter computes matching indices on its worker thread and publishes them into
 * filteredIndices, which getCount, getItem, getItemId and getView all read, so a row position maps
 * to an item only through that index list.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorrorel.android.CountryCodeEntry;
import com.dorrorel.android.phonecall.R;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Integer positions into items, kept in the items' order; null until a filter result is
     * published, which makes getCount return 0.
     */
    List filteredIndices;
    List items;
    private Filter filter;
    /**
     * Written by the filter on each pass, so setItems can reapply the same text to a new list.
     */
    CharSequence filterText;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        if (this.items != null && this.items != items) {
            synchronized (this.items) { // the filter copies it under this lock on its worker thread
                this.items.clear();
            }
        }
        this.items = items;
        // Old indices point into the old list, so they are recomputed; null text keeps every item.
        getFilter().filter(filterText);
    }

    @Override
    public int getCount() {
        return filteredIndices == null ? 0 : filteredIndices.size();
    }

    public Filter getFilter() {
        if(filter == null) {
            filter = new CountryCodeFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int i) {
        // Returns null past the filtered range; for example, with filteredIndices [3, 7], position
        // 1 returns items.get(7).
        return items != null && filteredIndices != null && filteredIndices.size() > i ? items.get(((Integer)filteredIndices.get(i)).intValue()) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the index in the full list, so an entry keeps the same id whatever the filter
        // text.
        return filteredIndices != null && filteredIndices.size() > i ? ((Integer)filteredIndices.get(i)).intValue() : 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        if(convertView == null) {
            // The inflated item layout is used directly as a TextView.
            convertView = View.inflate(context, R.layout.countrycodelist_item, null);
        }
        ((TextView)convertView).setText(((CountryCodeEntry)items.get(((Integer)filteredIndices.get(i)).intValue())).getCode() + "/" + ((CountryCodeEntry)items.get(((Integer)filteredIndices.get(i)).intValue())).getName());
        return convertView;
    }
}
