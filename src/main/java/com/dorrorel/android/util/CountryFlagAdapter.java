/*
 * Shows a sorted list of CountryItem rows with flag, name and code, plus a one-letter section
 * header on rows whose position appears among sectionStartPositions' values. setCountries sorts
 * the given list in place, clears and replaces the previous list, and runs the filter with no
 * text. getCount, getItem and isEnabled all read visibleItems. Rows with no flag resource get a
 * reduced binding that shows only the name and code and tags the view with its item.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryFlagAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Its values are row positions where a section starts; getView checks values, not keys, and
     * this class only reads the map.
     */
    public Map sectionStartPositions = new HashMap();
    List countries;
    /**
     * Starts empty so getCount and getItem work before any filter pass.
     */
    List visibleItems;
    private LayoutInflater inflater;
    private CountryFlagFilter filter;

    public CountryFlagAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        visibleItems = new ArrayList();
    }

    public void setCountries(List countries) {
        if(this.countries != null && this.countries != countries) {
            synchronized (this.countries) { // the filter copies it under this lock on its worker thread
                this.countries.clear();
            }
        }
        // Sorts the caller's own list in place, so its elements must be mutually Comparable.
        Collections.sort(countries);
        this.countries = countries;
        // Null text means no narrowing.
        getFilter().filter(null);
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getCount() {
       return visibleItems == null ? 0 : visibleItems.size();
    }

    @SuppressWarnings("unchecked")
    public Filter getFilter() {
        if(filter == null) {
            filter = new CountryFlagFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return visibleItems != null && visibleItems.size() > i ? visibleItems.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the visible position, so it changes whenever the visible list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        View view = convertView;
        if(view == null) {
            view = inflater.inflate(R.layout.countryflag_item, null);
        }

        CountryItem country = (CountryItem)getItem(position);
        // Recycled views are rebound fully here, including header visibility, so stale headers do
        // not carry over.
        if(country != null && country.getFlagResId() != 0) {
            final TextView sortKeyView = (TextView) view
                    .findViewById(R.id.sortkey);
            // The position is autoboxed and compared against every value in the map; for example,
            // if one value is 5, row 5 shows a header.
            if (!sectionStartPositions.containsValue(position)) {
                sortKeyView.setVisibility(View.GONE);
            } else {
                sortKeyView.setVisibility(View.VISIBLE);
                // The header is the name's first character, so the name must be non-empty.
                sortKeyView.setText(country.getName().substring(0, 1));
            }

            final ImageView countryView = (ImageView) view.findViewById(R.id.country);
            countryView.setImageResource(country.getFlagResId());

            final TextView nameView = (TextView)view.findViewById(R.id.display);
            nameView.setText(country.getName());

            final TextView numberView = (TextView)view.findViewById(R.id.code);
            numberView.setText(country.getCode());
            // Reapplied on every bind because a recycled view may carry another row's enabled
            // state.
            if(isEnabled(position)) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        } else {
            // A null item leaves the view unchanged.
            if(country != null) {
                ((TextView)view.findViewById(R.id.display)).setText(country.getName());
                ((TextView)view.findViewById(R.id.code)).setText(country.getCode());
                view.setTag(country);
                if(isEnabled(position)) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
            }
        }
        return view;
    }

    public boolean isEnabled(int position) {
        // Unlike getItem, this indexes visibleItems directly, so the position must be within
        // range.
        CountryItem country = (CountryItem) visibleItems.get(position);
        return country.enabled;
    }
}
