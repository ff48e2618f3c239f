/*
 * Lists credentials for a monitor picker, one row each. A row shows the carrier when one is set;
 * otherwise it shows the dialable username plus a camera label chosen by the credential's level.
 * Null entries and entries whose checkStatus is nonzero are disabled and show a placeholder.
 * setItems swaps in a new list and notifies the view.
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

public class FastMonitorAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List items;

	public FastMonitorAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List items) {
		// Only a different list object is cleared, which empties the caller's previous list in
		// place.
		if (this.items != null && this.items != items)
			this.items.clear();
		this.items = items;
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
		FastMonitorViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fastmonitor_item, null);
			holder = new FastMonitorViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.itemTv2tel);
			holder.cameraLabel = (TextView) convertView.findViewById(R.id.itemCamera);
			convertView.setTag(holder);
		} else {
			holder = (FastMonitorViewHolder) convertView.getTag();
		}
		// Enabled rows need a non-null entry whose checkStatus is 0.
		if (this.isEnabled(position)) {
			Credentials item = (Credentials) items.get(position);
			String carrier = item.getCarrier();
			if (carrier == null || carrier.length() <= 0) {
				holder.label.setText(PhoneUtils.toDialableNumber(item.getUsername()));
				holder.label.setEnabled(true);
				// The level indexes the Camera string array, so it must lie within that array's
				// bounds; for example, level 0 picks the first entry.
				holder.cameraLabel.setText(context.getResources().getStringArray(R.array.Camera)[item.getLevel()]);
				holder.cameraLabel.setEnabled(true);
				holder.cameraLabel.setVisibility(View.VISIBLE);
			} else {
				holder.label.setText(carrier);
				holder.label.setEnabled(true);
				// Carrier rows hide the camera label entirely.
				holder.cameraLabel.setVisibility(View.GONE);
			}
		} else {
			holder.label.setText(R.string.TextViewFastMonitorEmpty);
			holder.label.setEnabled(false);
			// The camera text is reset and hidden so a reused row never shows a stale camera.
			holder.cameraLabel.setText("");
			holder.cameraLabel.setEnabled(false);
			holder.cameraLabel.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Null entries are disabled; otherwise only a checkStatus of 0 enables the row.
		return items.get(position) == null ? false : ((Credentials) items.get(position)).checkStatus() == 0;
	}
}
