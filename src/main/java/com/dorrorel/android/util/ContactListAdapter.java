/*
 * Backs a contact list view that shows two kinds of rows, ContactEntry items and ContactEntry2
 * phone contacts. setItems replaces the source list and re-runs ContactFilter with the last filter
 * text; the filter later fills filteredItems and letterIndex, which getCount, getItem and getView
 * read. getView binds a recycled row through a ListItemHolder and looks up avatars in a
 * soft-reference cache keyed by number or by "pc" plus id. While cacheOnly is set it shows only
 * cached avatars or placeholders; otherwise it decodes missing ones. Checkbox states live in one
 * static map shared by every instance.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends BaseAdapter implements Filterable {
    /**
     * Position to checked flag, shared by all adapter instances because it is static.
     */
    private static HashMap checkedStates = new HashMap();
    /**
     * Sort letter to the first position of that letter in filteredItems; rebuilt by
     * ContactFilter.publishResults.
     */
    public Map letterIndex = new HashMap();
    // while set, only avatars already in the cache are shown
    private boolean cacheOnly;
    private ColorMatrixColorFilter grayFilter;
    /**
     * Keys are the contact number for ContactEntry rows and "pc" plus the id for ContactEntry2
     * rows; soft references let the garbage collector reclaim bitmaps under memory pressure.
     */
    private Map bitmapCache = new HashMap();
    Context context;
    private BitmapFactory.Options decodeOptions;
    private Filter filter;
    /**
     * Written by ContactFilter.publishResults; null counts as an empty list.
     */
    List filteredItems;
    private LayoutInflater inflater;
    /**
     * Last constraint given to the filter, reused by setItems.
     */
    CharSequence filterText;
    private GlobalData globalData;
    private boolean showActions;
    private boolean showCheckBoxes = false;
    /**
     * List last passed to setItems; it is cleared when a different list replaces it, so callers
     * should not keep using it.
     */
    List sourceItems;

    public ContactListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The application object must be a GlobalData, or this cast throws ClassCastException.
        this.globalData = (GlobalData) context.getApplicationContext();
        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inSampleSize = 2;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        this.grayFilter = new ColorMatrixColorFilter(cm);
        // Because the map is static, each new adapter resets positions 0 to 99 to unchecked for
        // every instance.
        this.initCheckedStates();
    }

    public static HashMap getCheckedStates() {
        return checkedStates;
    }

    private void initCheckedStates() {
        for (int i = 0; i < 100; i++) {
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Recycles every cached bitmap still alive; a view still showing one of them can no longer
     * draw it.
     */
    public void recycleCache() {
        for (SoftReference r : (Collection<SoftReference>) this.bitmapCache.values()) {
            if (r != null) {
                if (r.get() != null) {
                    ((Bitmap) r.get()).recycle();
                }
                r.clear();
            }
        }
        this.bitmapCache.clear();
    }

    public void setItems(List list) {
        // Dropped without recycling so avatars are looked up again for the new list.
        this.bitmapCache.clear();
        // The old list is cleared only when it is a different object; clearing the same object
        // would empty the new list too.
        if (!(this.sourceItems == null || this.sourceItems == list)) {
            synchronized (this.sourceItems) { // the filter copies it under this lock on its worker thread
                this.sourceItems.clear();
            }
        }
        this.sourceItems = list;
        // Filtering is asynchronous, so filteredItems and the visible rows change only once
        // publishResults runs.
        getFilter().filter(this.filterText);
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void setShowCheckBoxes(boolean showCheckBoxes) {
        this.showCheckBoxes = showCheckBoxes;
    }

    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    protected void finalize() throws Throwable {
        super.finalize();
        recycleCache();
    }

    public int getCount() {
        return this.filteredItems == null ? 0 : this.filteredItems.size();
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ContactFilter(this);
        }
        return this.filter;
    }

    public Object getItem(int position) {
        return this.filteredItems == null ? null : this.filteredItems.get(position);
    }

    /**
     * Ids are just positions, which is why hasStableIds returns false.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        View layout;
        SoftReference sr = null;
        Bitmap bitmap = null;
        // A fresh row is inflated and its child views are stored in a holder tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            layout = this.inflater.inflate(R.layout.contact_item, null);
            holder = new ListItemHolder();
            holder.sortKeyView = (TextView) layout.findViewById(R.id.sortkey);
            holder.checkBox = (CheckBox) layout.findViewById(R.id.checkbox);
            holder.iconView = (ImageView) layout.findViewById(R.id.icon);
            holder.commentView = (TextView) layout.findViewById(R.id.comment);
            holder.statusView = (ImageView) layout.findViewById(R.id.status);
            holder.numberView = (TextView) layout.findViewById(R.id.number);
            holder.messageButton = (ImageView) layout.findViewById(R.id.message);
            holder.videoButton = (ImageView) layout.findViewById(R.id.video);
            holder.callButton = (ImageView) layout.findViewById(R.id.call);
            layout.setTag(holder);
        } else {
            layout = convertView;
            holder = (ListItemHolder) convertView.getTag();
        }
        if (this.showCheckBoxes) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Checked state is looked up by position; a missing entry counts as unchecked.
            holder.checkBox.setChecked(Boolean.TRUE.equals(getCheckedStates().get(position)));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Themes 0 to 3 pick the action buttons' backgrounds; any other value leaves whatever
        // background the recycled row already had.
        if (this.globalData.theme == 0) {
            holder.messageButton.setBackgroundResource(R.drawable.calllog_item_background_old);
            holder.videoButton.setBackgroundResource(R.drawable.calllog_item_background_old);
            holder.callButton.setBackgroundResource(R.drawable.calllog_item_background_old);
        } else if (this.globalData.theme == 1) {
            holder.messageButton.setBackgroundResource(R.drawable.calllog_item_background_gray);
            holder.videoButton.setBackgroundResource(R.drawable.calllog_item_background_gray);
            holder.callButton.setBackgroundResource(R.drawable.calllog_item_background_gray);
        } else if (this.globalData.theme == 2) {
            holder.messageButton.setBackgroundResource(R.drawable.calllog_item_background_pink);
            holder.videoButton.setBackgroundResource(R.drawable.calllog_item_background_pink);
            holder.callButton.setBackgroundResource(R.drawable.calllog_item_background_pink);
        } else if (this.globalData.theme == 3) {
            holder.messageButton.setBackgroundResource(android.R.drawable.list_selector_background);
            holder.videoButton.setBackgroundResource(android.R.drawable.list_selector_background);
            holder.callButton.setBackgroundResource(android.R.drawable.list_selector_background);
        }
        Object o = getItem(position);
        if (o instanceof ContactEntry) {
            ContactItem checked = ((ContactEntry) o).getInfo();
            if (checked != null) {
                String number = checked.getNumber();
                // Cache-only mode never decodes: it shows a live cached bitmap, otherwise one
                // fixed number gets a separate built-in drawable and every other number gets the
                // gray placeholder.
                if (this.cacheOnly) {
                    if (this.bitmapCache.containsKey(number) && (sr = (SoftReference) this.bitmapCache.get(number)) != null
                            && (bitmap = (Bitmap) sr.get()) != null && !bitmap.isRecycled()) {
                        holder.iconView.setImageBitmap(bitmap);
                    } else if (number.equals("5550100006")) {
                        holder.iconView.setImageResource(R.drawable.service256);
                    } else {
                        holder.iconView.setImageResource(R.drawable.head_gray256);
                    }
                } else {
                    boolean cached = false;
                    if (this.bitmapCache.containsKey(number)) {
                        sr = (SoftReference) this.bitmapCache.get(number);
                        if (sr != null) {
                            bitmap = (Bitmap) sr.get();
                            if (!(bitmap == null || bitmap.isRecycled())) {
                                holder.iconView.setImageBitmap(bitmap);
                                cached = true;
                            }
                        }
                    }
                    // A stale or recycled entry is removed before loading, then the avatar for
                    // this number under the current account is decoded and cached on success.
                    if (!cached) {
                        if (sr != null) {
                            sr.clear();
                            this.bitmapCache.remove(number);
                        }
                        Bitmap pimg = ContactDao.loadAvatar(this.context, this.globalData.account.number, number);
                        if (pimg != null) {
                            this.bitmapCache.put(number, new SoftReference(pimg));
                            holder.iconView.setImageBitmap(pimg);
                        } else if (number.equals("5550100006")) {
                            holder.iconView.setImageResource(R.drawable.service256);
                        } else {
                            holder.iconView.setImageResource(R.drawable.head_gray256);
                        }
                    }
                }
                String sortLetter = checked.getSortLetter();
                // containsValue scans the map, so the letter header shows only on the first row of
                // each letter.
                if (this.letterIndex.containsValue(position)) {
                    holder.sortKeyView.setVisibility(View.VISIBLE);
                    holder.sortKeyView.setText(sortLetter);
                } else {
                    holder.sortKeyView.setVisibility(View.GONE);
                }
                holder.commentView.setText(checked.getName());
                holder.statusView.setImageResource(R.drawable.avatar);
                holder.numberView.setText(PhoneUtils.toDialableNumber(number));
                if (this.showActions) {
                    holder.messageButton.setVisibility(View.VISIBLE);
                    holder.videoButton.setVisibility(View.VISIBLE);
                    holder.callButton.setVisibility(View.VISIBLE);
                    holder.messageButton.setImageResource(R.drawable.chat);
                    holder.videoButton.setImageResource(R.drawable.video);
                    holder.callButton.setImageResource(R.drawable.call);
                    // New listeners are bound on every call and capture this row's contact, so a
                    // recycled row's buttons act on the contact it now shows.
                    holder.videoButton.setOnClickListener(new ContactCallListener(this, checked));
                    holder.callButton.setOnClickListener(new ContactAudioCallListener(this, checked));
                    holder.messageButton.setOnClickListener(new ContactMessageListener(this, checked));
                } else {
                    holder.messageButton.setVisibility(View.GONE);
                    holder.videoButton.setVisibility(View.GONE);
                    holder.callButton.setVisibility(View.GONE);
                }
            }
        } else if (o instanceof ContactEntry2) {
            ContactEntry2 ce2 = (ContactEntry2) o;
            String num2 = ce2.getNumber();
            long id2 = ce2.getId();
            if (this.cacheOnly) {
                // The "pc" prefix keeps phone-contact ids apart from number keys; id 42 gives
                // "pc42".
                String key = "pc" + id2;
                if (this.bitmapCache.containsKey(key)) {
                    sr = (SoftReference) this.bitmapCache.get(key);
                    if (sr != null) {
                        bitmap = (Bitmap) sr.get();
                        if (bitmap == null || bitmap.isRecycled()) {
                            holder.iconView.setImageResource(R.drawable.head_gray256);
                        } else {
                            holder.iconView.setImageBitmap(bitmap);
                        }
                    } else {
                        holder.iconView.setImageResource(R.drawable.head_gray256);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.head_gray256);
                }
            } else {
                String key2 = "pc" + id2;
                if (this.bitmapCache.containsKey(key2) && (sr = (SoftReference) this.bitmapCache.get(key2)) != null
                        && (bitmap = (Bitmap) sr.get()) != null && !bitmap.isRecycled()) {
                    holder.iconView.setImageBitmap(bitmap);
                } else {
                    if (sr != null) {
                        sr.clear();
                        this.bitmapCache.remove(key2);
                    }
                    // On a cache miss the thumbnail is built at 80 by 80 from the contact id and
                    // cached; on failure the gray placeholder is shown.
                    Bitmap avatar = ThumbnailLoader.createThumbnail(this.context, id2, 80, 80);
                    if (avatar != null) {
                        this.bitmapCache.put(key2, new SoftReference(avatar));
                        holder.iconView.setImageBitmap(avatar);
                    } else {
                        holder.iconView.setImageResource(R.drawable.head_gray256);
                    }
                }
            }
            holder.commentView.setText(ce2.getName());
            holder.statusView.setImageResource(R.drawable.avatar);
            // Phone-contact rows get no letter header and leave the header view as the recycled
            // row had it.
            holder.numberView.setText(PhoneUtils.toDialableNumber(num2));
            if (this.showActions) {
                holder.messageButton.setVisibility(View.VISIBLE);
                holder.videoButton.setVisibility(View.VISIBLE);
                holder.callButton.setVisibility(View.VISIBLE);
                holder.messageButton.setImageResource(R.drawable.chat);
                holder.videoButton.setImageResource(R.drawable.video);
                holder.callButton.setImageResource(R.drawable.call);
                holder.videoButton.setOnClickListener(new RecordCallListener(this, ce2));
                holder.callButton.setOnClickListener(new RecordAudioCallListener(this, ce2));
                holder.messageButton.setOnClickListener(new RecordMessageListener(this, ce2));
            } else {
                holder.messageButton.setVisibility(View.GONE);
                holder.videoButton.setVisibility(View.GONE);
                holder.callButton.setVisibility(View.GONE);
            }
        }
        if (position % 2 == 1) {
            layout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
        return layout;
    }

    public boolean hasStableIds() {
        return false;
    }
}
