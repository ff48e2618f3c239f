/*
 * Supplies an AdapterView with conference chat rows built from ConferenceMessageItem entries.
 * getView inflates or reuses a row, caches its child views in a ConferenceItemHolder stored as the
 * view tag, and fills them from the item's TextMessage. A row goes on the right with one bubble
 * background when the sender equals the app's own account number, and on the left with another
 * otherwise. Bitmaps held through SoftReferences in bitmapCache are recycled whenever the list is
 * replaced and when the adapter is finalized.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConferenceListAdapter extends BaseAdapter {
    private List items;
    /**
     * The values must be SoftReference objects wrapping Bitmaps, because recycleBitmaps casts them
     * that way.
     */
    private Map bitmapCache;
    /**
     * These static params are rebuilt by every constructor call, so all instances share the set
     * built most recently. Their rules are placed relative to R.id.content.
     */
    private static RelativeLayout.LayoutParams leftAlignedParams;
    private static RelativeLayout.LayoutParams rightAlignedParams;
    private static RelativeLayout.LayoutParams rightOfContentParams;
    private static RelativeLayout.LayoutParams leftOfContentParams;
    private static RelativeLayout.LayoutParams belowLeftParams;
    private static RelativeLayout.LayoutParams belowRightParams;

    private Context context;
    private LayoutInflater inflater;
    private GlobalData globalData;

    public ConferenceListAdapter(Context context) {
        leftAlignedParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftAlignedParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightAlignedParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightAlignedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightOfContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightOfContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.content);
        rightOfContentParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.content);
        leftOfContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftOfContentParams.addRule(RelativeLayout.LEFT_OF, R.id.content);
        leftOfContentParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.content);
        belowLeftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        belowLeftParams.addRule(RelativeLayout.BELOW, R.id.content);
        belowLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        belowRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        belowRightParams.addRule(RelativeLayout.BELOW, R.id.content);
        belowRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bitmapCache = new HashMap();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The application object must be a GlobalData, or this cast throws ClassCastException.
        // getView reads the own account number from it.
        globalData = (GlobalData)context.getApplicationContext();
    }

    /**
     * Recycles each bitmap that is still referenced, clears every reference and empties the map.
     * No cached bitmap may be drawn after this call.
     */
    public void recycleBitmaps() {
        for (SoftReference reference : (Collection<SoftReference>) bitmapCache.values()) {
            if (reference != null) {
                if (reference.get() != null) {
                    ((Bitmap) reference.get()).recycle();
                }
                reference.clear();
            }
        }
        bitmapCache.clear();
    }

    public void setItems(List items) {
        Logger.debug("ConferenceAdapter", "OK!");
        recycleBitmaps();
        // The previous list is emptied in place, which also empties it for anyone else holding it.
        // Passing the same list again skips this step, so that list is not wiped.
        if ((this.items != null) && (this.items != items)) {
            this.items.clear();
        }
        this.items = items;
        // Null or empty input invalidates the data set instead of reporting a change.
        if ((items != null) && !items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        recycleBitmaps();
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * An index at or past the end gives null instead of throwing.
     */
    @Override
    public Object getItem(int i) {
        return ((items == null) || (items.size() <= i)) ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg)  {
        ConferenceItemHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.conference_text_item, null);
            holder = new ConferenceItemHolder();
            holder.numberText = (TextView) v.findViewById(R.id.number);
            holder.contentRow = v.findViewById(R.id.content);
            holder.textContent = (SmileTextView) v.findViewById(R.id.text_content);
            holder.timeText = (TextView) v.findViewById(R.id.time);
            v.setTag(holder);
        } else {
            holder = (ConferenceItemHolder)v.getTag();
        }
        // The bubble width is bounded between one third and two thirds of the parent width,
        // recomputed on each bind. A 900-pixel parent gives a minimum of 300 and a maximum of 600.
        holder.textContent.setMinWidth(vg.getWidth() * 1 / 3);
        holder.textContent.setMaxWidth(vg.getWidth() * 2 / 3);
        // Assumes every item is a ConferenceMessageItem; any other type throws ClassCastException.
        ConferenceMessageItem item = (ConferenceMessageItem) getItem(i);
        TextMessage message = item.getMessage();
        if (message != null) {
            // own messages on the right, others on the left
            if (globalData.account.number.equals(message.getFrom())) {
                holder.numberText.setText(globalData.account.number);
                holder.contentRow.setBackgroundResource(R.drawable.popo3);
                holder.contentRow.setLayoutParams(rightAlignedParams);
            } else {
                holder.numberText.setText(message.getFrom());
                holder.contentRow.setBackgroundResource(R.drawable.popo1);
                holder.contentRow.setLayoutParams(leftAlignedParams);
            }
            holder.textContent.setText(message.getContent());
            holder.timeText.setText(message.getTimeText());
        }
        return v;
    }
}
