/*
 * Spinner adapter over a list of ContactGroup objects. getView builds the label of the closed
 * spinner and getDropDownView builds each open entry. Both use the group's name, or for an unnamed
 * group a string resource chosen by its id. setItems replaces the list and notifies observers.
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

public class GroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public GroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List list) {
        // The adapter owns the previous list and clears it when a different list is set.
        if (!(this.items == null || this.items == list)) {
            this.items.clear();
        }
        this.items = list;
        // A null or empty list invalidates observers; any other list signals a change.
        if (list == null || list.isEmpty()) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return (this.items == null || this.items.size() <= position) ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View layout;
        if (convertView == null) {
            layout = this.inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        } else {
            layout = convertView;
        }
        if (this.items != null) {
            // Unnamed groups are labeled by id: 0 gets GroupNameDefault and -1 gets
            // GroupNameBlack. Any other unnamed id leaves the text empty, since TextView shows
            // null as empty.
            String group = ((ContactGroup) this.items.get(position)).getName();
            if (group == null) {
                long gid = ((ContactGroup) this.items.get(position)).getId();
                if (gid == 0) {
                    group = this.context.getString(R.string.GroupNameDefault);
                } else if (gid == -1) {
                    group = this.context.getString(R.string.GroupNameBlack);
                }
            }
            ((TextView) layout).setText(group);
        }
        return layout;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View layout;
        if (convertView == null) {
            // Same labeling as the drop-down, but with the compact simple_spinner_item layout for
            // the closed spinner.
            layout = this.inflater.inflate(android.R.layout.simple_spinner_item, null);
        } else {
            layout = convertView;
        }
        if (this.items != null) {
            String group = ((ContactGroup) this.items.get(position)).getName();
            if (group == null) {
                long gid = ((ContactGroup) this.items.get(position)).getId();
                if (gid == 0) {
                    group = this.context.getString(R.string.GroupNameDefault);
                } else if (gid == -1) {
                    group = this.context.getString(R.string.GroupNameBlack);
                }
            }
            ((TextView) layout).setText(group);
        }
        return layout;
    }
}
