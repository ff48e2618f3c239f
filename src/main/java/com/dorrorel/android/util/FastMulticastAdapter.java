/*
 * Lists credentials for a multicast picker. Each row shows the carrier when one is set, otherwise
 * the dialable username. Null entries and entries whose checkStatus is nonzero are disabled and
 * show a placeholder. setItems swaps in a new list and notifies the view.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.List;

public class FastMulticastAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List items;

	public FastMulticastAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List items) {
		// Only a different list object is cleared, which empties the caller's previous list in
		// place.
		if (this.items != null && this.items != items)
			this.items.clear();
		this.items = items;
		// Null or empty invalidates; otherwise this is a normal data change.
		if (this.items == null || this.items.isEmpty())
			this.notifyDataSetInvalidated();
		else
			this.notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing.
		return (items != null && items.size() > position) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FastMulticastViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fastmulticast_item, null);
			holder = new FastMulticastViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.itemTv2tel);
			Log.i("holder", (String) holder.label.getText());
			convertView.setTag(holder);
		} else {
			holder = (FastMulticastViewHolder) convertView.getTag();
		}
		// The row content follows isEnabled, so a disabled slot never reads a carrier or username.
		if (this.isEnabled(position)) {
			Credentials item = (Credentials) items.get(position);
			String carrier = item.getCarrier();
			if (carrier == null || carrier.length() <= 0) {
				holder.label.setText(PhoneUtils.toDialableNumber(item.getUsername()));
				holder.label.setEnabled(true);
			} else {
				holder.label.setText(carrier);
				holder.label.setEnabled(true);
			}
		} else {
			// Disabled slots reuse the monitor list's placeholder string resource.
			holder.label.setText(R.string.TextViewFastMonitorEmpty);
			holder.label.setEnabled(false);
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Null entries are disabled; otherwise only a checkStatus of 0 enables the row.
		return items.get(position) == null ? false : ((Credentials) items.get(position)).checkStatus() == 0;
	}
}
