/*
 * Adapts a list of call records for a list view, showing direction icon, number, date, duration, a
 * contact name and optional video and call buttons for each row. setData stores the source lists
 * and starts the lazily created CallLogFilter, whose results become filteredItems. getCount,
 * getItem and getView then read only filteredItems. Rows hold two record kinds, CallLogEntry and
 * CallLogEntry2, each with its own icon rules and button listeners. Names and the theme come from
 * the shared GlobalData, whose contact maps are read under their own locks.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class CallLogAdapter extends BaseAdapter implements Filterable{

	    /**
	     * Month, day, hour and minute only, with no year; the one instance is shared by every row
	     * of every adapter.
	     */
	    private static final DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	    
	    private LayoutInflater inflater;
	    private Filter filter;
	    List filteredItems;
	    List sourceItems;
	    List sourceTags;
	    Context context;
	    private boolean selectable;
	    private boolean showActions;
	    private boolean scrolling;

	    public CallLogAdapter(Context context) {
	        this.context = context;
	        inflater = LayoutInflater.from(context);
			// The application context must be a GlobalData, or this cast throws
			// ClassCastException.
			globalData = (GlobalData)context.getApplicationContext();
	    }
	    
		private GlobalData globalData;

	    public void setData(List myarray, List mytags) {
	        // Comparing identity skips the clear when the same list is passed again, which would
	        // otherwise empty the data being set.
	        if (sourceItems != null && sourceItems != myarray) {
	            // ensure we free references to the given list elements so the memory gets cleaned
	            synchronized (sourceItems) { // the filter copies it under this lock on its worker thread
	                sourceItems.clear();
	            }
	        }
	        // Keep the source reference as we want to do important changes on it (remove, sort, ...)
	        sourceItems = myarray;
	        sourceTags = mytags;

	        // this will filter and sort the 'filteredItems' using 'sourceItems'
	        getFilter().filter(null);
	    }

	    public void setShowActions(boolean showActions) {
	        this.showActions = showActions;
	    }

	    public void setSelectable(boolean selectable) {
	        this.selectable = selectable;
	    }

	    public boolean isSelectable() {
	        return selectable;
	    }

	    public void setScrolling(boolean scrolling) {
	        this.scrolling = scrolling;
	    }

	    public boolean isFiltering() {
	        return scrolling;
	    }

	    @Override
	    public int getCount() {
	        // Zero until a filter pass has published filteredItems.
	        return (filteredItems == null) ? 0 : filteredItems.size();
	    }

	    @Override
	    public Filter getFilter() {
	        // Created once and reused, so every setData call and any outside caller go through the
	        // same filter instance.
	        if (filter == null) {
	            filter = new CallLogFilter(this);
	        }
	        return filter;
	    }

	    @Override
	    public Object getItem(int position) {
	        // Returns null for a position at or past the end, so a stale position after a refilter
	        // does not throw.
	        return (filteredItems != null && filteredItems.size() > position) ? filteredItems.get(position) : null;
	    }

	    @Override
	    public long getItemId(int position) {
	        // The id is only the row position, so it changes whenever filtering reorders the rows.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	        CallLogViewHolder holder;
	        // Row views are recycled: the child views are looked up once and kept in the holder
	        // set as the view's tag.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.calllog_item, null);
	            holder = new CallLogViewHolder();
	            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
	            holder.number = (TextView) convertView.findViewById(R.id.number);
	            holder.date = (TextView) convertView.findViewById(R.id.date);
	            holder.duration = (TextView) convertView.findViewById(R.id.duration);
	            holder.comment = (TextView) convertView.findViewById(R.id.comment);
	            holder.video = (ImageView) convertView.findViewById(R.id.video);
	            holder.call = (ImageView) convertView.findViewById(R.id.call);
	            convertView.setTag(holder);
	        } else {
	            holder = (CallLogViewHolder) convertView.getTag();
	        }
			// Theme 0 to 3 picks the button background; any other value sets none, so a recycled
			// row keeps its earlier one.
			if (globalData.theme == 0) {
				holder.video.setBackgroundResource(R.drawable.calllog_item_background_old);
				holder.call.setBackgroundResource(R.drawable.calllog_item_background_old);
			} else if (globalData.theme == 1) {
				holder.video.setBackgroundResource(R.drawable.calllog_item_background_gray);
				holder.call.setBackgroundResource(R.drawable.calllog_item_background_gray);
			} else if (globalData.theme == 2) {
				holder.video.setBackgroundResource(R.drawable.calllog_item_background_pink);
				holder.call.setBackgroundResource(R.drawable.calllog_item_background_pink);
			} else if (globalData.theme == 3) {
				holder.video.setBackgroundResource(android.R.drawable.list_selector_background);
				holder.call.setBackgroundResource(android.R.drawable.list_selector_background);
			}

	        Object item = getItem(position);
	        if (item instanceof CallLogEntry) {
	        	CallDetails details = ((CallLogEntry)item).getRecord();
	        if (details != null) {
	                int iconId;
	                // An incoming record with duration 0 is shown as missed, so duration 0 gives
	                // the missed icon and 42 the incoming one; every non-incoming type is shown as
	                // outgoing.
	                if (details.getType() == CallType.IN) {
	                    iconId = (details.getDuration() == 0) ? R.drawable.missed : R.drawable.incoming;
	                } else {
	                    iconId = R.drawable.outgoing;
	                }
	                holder.icon.setImageResource(iconId);
	                // name or number
	                
	                holder.number.setText(PhoneUtils.toDialableNumber(details.getContact()));
	                
	                holder.date.setText(dateFormat.format(details.getDate()));
	                holder.duration.setText(PhoneUtils.formatDuration(details.getDuration()));
	                holder.video.setImageResource(R.drawable.video);
	                holder.call.setImageResource(R.drawable.call);

	        ContactEntry contact = null;
		        // The global contact map comes first; its key is the record's contact, and the
		        // read holds contactLock.
		        if(globalData.contactMap != null){
		        synchronized(globalData.contactLock){
		        	contact = globalData.contactMap.get(details.getContact());
		        }
		        }
	        
		        String comment = "";
		        if(contact != null){
		        	comment = contact.getInfo().getName();
		        }else{
		        	// Only when the global map has no entry is the local contact store searched,
		        	// under localContactsLock; if neither has one the comment stays empty.
		        	ContactEntry2 contact2 = null;
					if(globalData.localContacts != null){
				        synchronized(globalData.localContactsLock){
				        	contact2 = globalData.localContacts.get(details.getContact());
				        }
					}
			        if(contact2 != null){
			        	comment = contact2.getName();
			        }
		        }

		        holder.comment.setText(comment);
		        
		        // Listeners are created on each bind so a recycled row's buttons act on this row's
		        // record, not the one it showed before.
		        if (showActions) {
		        	holder.video.setVisibility(View.VISIBLE);
		        	holder.call.setVisibility(View.VISIBLE);
		        	//按钮会有 onclick事件
		        	holder.video.setOnClickListener(new CallButtonListener(this, details));
		        	holder.call.setOnClickListener(new CallLogDialListener(this, details));
		        } else {
		        	holder.video.setVisibility(View.GONE);
		        	holder.call.setVisibility(View.GONE);
		        }
	        }
	        }else if(item instanceof CallLogEntry2){
	        	CallLogEntry2 entry = (CallLogEntry2)item;
	        	if(entry != null){
	        		int iconId;
	        		// Calls are mapped with the platform CallLog constants: incoming and outgoing
	        		// have their own icons, and every other type, rejected calls and voicemail
	        		// included, is shown as missed.
	        		if(entry.getType() == CallLog.Calls.INCOMING_TYPE){
	        			 iconId = android.R.drawable.sym_call_incoming;
	        		}else if(entry.getType() == CallLog.Calls.OUTGOING_TYPE){
	        			iconId = android.R.drawable.sym_call_outgoing;
	        		}else{
	        			iconId = android.R.drawable.sym_call_missed;
	        		}
	        		holder.icon.setImageResource(iconId);
	        		holder.number.setText(PhoneUtils.toDialableNumber(entry.getNumber()));
	        		holder.date.setText(dateFormat.format(entry.getDate()));
	        		holder.duration.setText(PhoneUtils.formatDuration(entry.getDuration()));
	        		holder.video.setImageResource(R.drawable.video);
	        		holder.call.setImageResource(R.drawable.call);
	        		// These entries carry their own name, so no contact map lookup is done here.
	        		holder.comment.setText(entry.getName());
	        		
	        		 if (showActions) {
	 		        	holder.video.setVisibility(View.VISIBLE);
	 		        	holder.call.setVisibility(View.VISIBLE);
		        		// Here the video button gets RecentDialListener and the call button
		        		// RecentAudioCallListener, both bound to this entry.
		        		holder.video.setOnClickListener(new RecentDialListener(this, entry));
		        		holder.call.setOnClickListener(new RecentAudioCallListener(this, entry));
			        } else {
			        	holder.video.setVisibility(View.GONE);
			        	holder.call.setVisibility(View.GONE);
			        }
	        	}
	        }


	        return convertView;
	    }
	    


}
