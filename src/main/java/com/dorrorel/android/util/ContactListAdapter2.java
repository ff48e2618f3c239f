/*
 * Expandable list adapter that shows phone contacts in up to four groups: chats (0), contacts (1),
 * strangerNumbers (2) and blacklistItems (3). Callers supply data through setData,
 * setDataWithStrangers or setFlatData. Each one empties the source lists it replaces under their
 * locks, sets the mode flags and re-runs ContactFilter2 with the last filter text. The filter's
 * publishResults then installs the four display lists that the view methods read by group index.
 * Child rows draw avatars from a map of soft-referenced bitmaps, loading on a miss unless
 * cacheOnly is set.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Filterable so text typed against the list drives ContactFilter2; group positions 0 to 3 are
 * fixed indexes into the four display lists.
 */
public class ContactListAdapter2 extends BaseExpandableListAdapter implements Filterable {
   
   // cleared under their own lock; ContactFilter2 copies them under the same lock on its worker thread
   List sortedEntries;
   List contacts;
   List groupNames;
   List strangers;

   /**
    * noStrangers hides group 3 and flatMode leaves only group 0, as getGroupCount shows; after
    * construction only the three data setters change them.
    */
   boolean noStrangers;
   boolean flatMode;
   
    /**
     * Display lists built by ContactFilter2 and replaced wholesale in its publishResults; they
     * stay null until the first filter run publishes.
     */
    List chatEntries;
    List contactItems;
    List blacklistItems;
    List strangerNumbers;
    /**
     * Last prefix the filter ran with, reused by the data setters; null until the first run, which
     * the filter treats as no filtering.
     */
    CharSequence filterText;
   
   private Filter filter;
   private LayoutInflater inflater;
   private Context context;
   /**
    * Maps a cache key to a SoftReference holding a Bitmap, so the VM can reclaim avatars under
    * memory pressure; keys are phone numbers or "pc" followed by a local contact id.
    */
   private Map bitmapCache = new HashMap();
   private GlobalData app;
   
   private BitmapFactory.Options decodeOptions;
   /**
    * When true, getChildView shows only bitmaps already cached and loads nothing.
    */
   private boolean cacheOnly;
   private ColorMatrixColorFilter grayFilter;


    public ContactListAdapter2(Context context) {
        this.context = context;
        // The application object must be a GlobalData, or this cast throws; its contact maps,
        // locks and account number are read while rows are drawn.
        this.app = (GlobalData) this.context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.noStrangers = false;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(matrix);
    }

    /**
     * Clears every soft reference as well as the map, so no cached avatar stays reachable through
     * this adapter; the next bind without cacheOnly loads them again.
     */
    public void clearBitmapCache() {
        Collection values = this.bitmapCache.values();
        for (Iterator it = values.iterator(); it.hasNext(); ) {
            SoftReference ref = (SoftReference)it.next();
            if (ref != null) {
                ref.clear();
            }
        }
        this.bitmapCache.clear();
    }
    
    /**
     * Installs contacts, chats and group names without strangers, so three groups show. The
     * adapter owns the lists it holds: replaced ones are emptied under their locks, which also
     * empties the caller's list objects. A list passed in again as the same instance is not
     * cleared, because that would erase the new data. sortedEntries must not be null, or entrySet
     * throws.
     */
    public void setData(List contacts, Map sortedEntries, List groupNames) {
        clearBitmapCache();
        
        // Always emptied, since it is the adapter's own copy and is taken afresh below.
        if (this.sortedEntries != null)
            synchronized (this.sortedEntries) { this.sortedEntries.clear(); }
        
        if (this.contacts != null && this.contacts != contacts)
            synchronized (this.contacts) { this.contacts.clear(); }
        
        if (this.groupNames != null && this.groupNames != groupNames)
            synchronized (this.groupNames) { this.groupNames.clear(); }

        // Strangers are dropped in this mode, so the old list is emptied whatever the caller
        // passes.
        if (this.strangers != null)
            synchronized (this.strangers) { this.strangers.clear(); }
        
        // Copying the entries into a list lets the filter index and reverse them; later additions
        // or removals in the map are not seen.
        this.sortedEntries = new ArrayList(sortedEntries.entrySet());
        this.contacts = contacts;
        this.groupNames = groupNames;
        this.strangers = null;
        this.noStrangers = true;
        this.flatMode = false;
        // Filtering runs asynchronously, so the display lists change only when publishResults
        // runs, not before this method returns.
        getFilter().filter(this.filterText);
    }
    
    /**
     * Like setData but also installs strangers, which the filter places in blacklistItems;
     * noStrangers false enables group 3.
     */
    public void setDataWithStrangers(List contacts, Map sortedEntries, List groupNames, List strangers) {
        clearBitmapCache();
        
        if (this.sortedEntries != null)
            synchronized (this.sortedEntries) { this.sortedEntries.clear(); }
        
        if (this.contacts != null && this.contacts != contacts)
            synchronized (this.contacts) { this.contacts.clear(); }
        
        if (this.groupNames != null && this.groupNames != groupNames)
            synchronized (this.groupNames) { this.groupNames.clear(); }

        // Same-instance guard as for contacts and groupNames.
        if (this.strangers != null && this.strangers != strangers)
            synchronized (this.strangers) { this.strangers.clear(); }

        this.sortedEntries = new ArrayList(sortedEntries.entrySet());
        this.contacts = contacts;
        this.groupNames = groupNames;
        this.strangers = strangers;
        this.noStrangers = false;
        this.flatMode = false;
        getFilter().filter(this.filterText);
    }
    
    /**
     * Shows chat entries as a single group: every old source list is emptied, and contacts, groups
     * and strangers become null, which the filter's flat-mode branch never reads.
     */
    public void setFlatData(Map sortedEntries) {
        clearBitmapCache();
        
        if (this.sortedEntries != null)
            synchronized (this.sortedEntries) { this.sortedEntries.clear(); }
        
        if (this.contacts != null)
            synchronized (this.contacts) { this.contacts.clear(); }
        
        if (this.groupNames != null)
            synchronized (this.groupNames) { this.groupNames.clear(); }

        if (this.strangers != null)
            synchronized (this.strangers) { this.strangers.clear(); }

        this.sortedEntries = new ArrayList(sortedEntries.entrySet());
        this.contacts = null;
        this.groupNames = null;
        this.strangers = null;
        this.noStrangers = true;
        this.flatMode = true;
        getFilter().filter(this.filterText);
    }

    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }
    
    public boolean getCacheOnly() {
        return this.cacheOnly;
    }

    /**
     * Drops cached avatars when the adapter is collected, after the superclass finalizer runs.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        
        clearBitmapCache();
    }

    /**
     * Returns a row's identifying string: the chat key in group 0, the contact's number in groups
     * 1 and 3, the stored string in group 2. An out-of-range position, a null item or an unknown
     * group gives null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            if (chatEntries != null &&
                    chatEntries.size() > childPosition && 
                    chatEntries.get(childPosition) != null) {
                Map.Entry entry = (Map.Entry)chatEntries.get(childPosition);
                return entry.getKey();
            }
        } else if (groupPosition == 1) {
            if (contactItems != null && 
                    contactItems.size() > childPosition &&
                    contactItems.get(childPosition) != null) {
                ContactEntry entry = (ContactEntry)contactItems.get(childPosition);
                return entry.getInfo().getNumber();
            }
        } else if (groupPosition == 2) {
            if (strangerNumbers != null && 
                    strangerNumbers.size() > childPosition &&
                    strangerNumbers.get(childPosition) != null) {
                return strangerNumbers.get(childPosition);
            }
        } else if (groupPosition == 3) {
            if (blacklistItems != null && 
                    blacklistItems.size() > childPosition &&
                    blacklistItems.get(childPosition) != null) {
                ContactEntry entry = (ContactEntry)blacklistItems.get(childPosition);
                return entry.getInfo().getNumber();
            }
        }

        return null;
    }

    /**
     * Ids are plain positions, in line with hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds or rebinds one row; positions are taken to be below getChildrenCount. Every group
     * fills the same holder fields. The avatar steps repeat per group. With cacheOnly, a live
     * cached bitmap or a placeholder is shown. Otherwise a live cached bitmap is reused, or the
     * stale entry is dropped and the avatar loaded, cached under a soft reference and shown. If
     * the load returns null, the placeholder is shown instead.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Bitmap bitmap;
        // Only new rows are inflated and get a holder tag; recycled rows reuse the holder found by
        // getTag below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_message_item, null);
            final ContactItemHolder holder = new ContactItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.status = (ImageView) convertView.findViewById(R.id.status);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }
        
        ContactItemHolder holder = (ContactItemHolder)convertView.getTag();
        if (groupPosition == 0) {
            // Chat entries are Map.Entry objects from the setter's map: the key is a number string
            // and the value is shown as the count.
            Map.Entry entry = (Map.Entry)chatEntries.get(childPosition);
            String key = (String)entry.getKey();
            ContactEntry contactEntry = null;
            // The key is looked up among account contacts under contactLock first; a miss falls
            // through to the local contacts branch.
            if (this.app.contactMap != null) {
                synchronized (this.app.contactLock) {
                    contactEntry = this.app.contactMap.get(key);
                }
            }
            
            if (contactEntry != null) {
                ContactItem info = contactEntry.getInfo();
                if (info != null) {
                    String rawPhoneNumber = info.getNumber();
                    if (this.cacheOnly) {
                        // A cached bitmap counts only while its reference still holds it and it is
                        // not recycled; otherwise a placeholder shows, with a separate icon for
                        // the one fixed key compared here.
                        if (bitmapCache.containsKey(key)) {
                            SoftReference ref = (SoftReference) bitmapCache.get(key);
                            if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                                holder.icon.setImageBitmap(bitmap);
                            } else if (key.equals("2123000006")) {
                                holder.icon.setImageResource(R.drawable.service256);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        } else if (key.equals("2123000006")) {
                            holder.icon.setImageResource(R.drawable.service256);
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    } else {
                        bitmap = null;
                        SoftReference ref = null;
                        // A key whose reference was cleared or whose bitmap was recycled is
                        // removed first, then loaded again.
                        if (bitmapCache.containsKey(key)) {
                            boolean needLoad = false;
                            ref = (SoftReference) bitmapCache.get(key);
                            if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                needLoad = true;
                            }

                            if (needLoad) {
                                if (ref != null) {
                                    ref.clear();
                                    bitmapCache.remove(key);
                                }
                                ref = null;
                                // The load uses the signed-in account's number and the contact's
                                // raw number, while the cache key stays the chat key.
                                bitmap = ContactDao.loadAvatar(context, this.app.account.number, rawPhoneNumber);
                                if (bitmap != null) {
                                    ref = new SoftReference(bitmap);
                                    bitmapCache.put(key, ref);
                                    holder.icon.setImageBitmap(bitmap);
                                } else {
                                    if (key.equals("2123000006")) {
                                        holder.icon.setImageResource(R.drawable.service256);
                                    } else {
                                        holder.icon.setImageResource(R.drawable.head_gray256);
                                    }
                                }
                            }
                        } else {
                            // A key never cached is loaded straight away; a null result caches
                            // nothing, so the next bind tries again.
                            bitmap = ContactDao.loadAvatar(context, this.app.account.number, rawPhoneNumber);
                            if (bitmap != null) {
                                ref = new SoftReference(bitmap);
                                bitmapCache.put(key, ref);
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                if (key.equals("2123000006")) {
                                    holder.icon.setImageResource(R.drawable.service256);
                                } else {
                                    holder.icon.setImageResource(R.drawable.head_gray256);
                                }
                            }
                        }
                    }
                    holder.comment.setText(info.getName());
                    // Every row in every group shows the offline status icon.
                    holder.status.setImageResource(R.drawable.offline);
                    holder.number.setText(PhoneUtils.toDialableNumber(rawPhoneNumber));
                    // The entry value goes in parentheses, e.g. a value of 3 shows as (3).
                    holder.count.setText("(" + entry.getValue() + ")");
                }
            } else {     // Local contact entry
                // Keys missing from the account contacts are looked up among local contacts under
                // localContactsLock.
                ContactEntry2 contactEntry2 = null;
                if (key != null && this.app.localContacts != null) {
                    synchronized (this.app.localContactsLock) {
                        contactEntry2 = this.app.localContacts.get(key);
                    }
                }

                String name = "";
                if (contactEntry2 != null) {
                    long oid = contactEntry2.getId();
                    if (this.cacheOnly) {
                        // The "pc" prefix keeps local-contact thumbnails apart from number keys,
                        // e.g. id 42 is cached as pc42.
                        String pc = "pc" + oid;
                        if (bitmapCache.containsKey(pc)) {
                            SoftReference ref = (SoftReference) bitmapCache.get(pc);
                            if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    } else {
                        bitmap = null;
                        // Same cache key scheme as in the cacheOnly branch above.
                        String pc = "pc" + oid;
                        SoftReference ref = null;
                        if (bitmapCache.containsKey(pc)) {
                            boolean needLoad = false;
                            ref = (SoftReference) bitmapCache.get(pc);
                            if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                needLoad = true;
                            }
    
                            if (needLoad) {
                                if (ref != null) {
                                    ref.clear();
                                    bitmapCache.remove(pc);
                                }
                                // Local contacts get an 80 by 80 thumbnail made from their id, and
                                // have no service-icon case.
                                bitmap = ThumbnailLoader.createThumbnail(context, oid, 80, 80);
                                if (bitmap != null) {
                                    ref = new SoftReference(bitmap);
                                    bitmapCache.put(pc, ref);
                                    holder.icon.setImageBitmap(bitmap);
                                } else {
                                    holder.icon.setImageResource(R.drawable.head_gray256);
                                }
                            }
                        } else {
                            bitmap = ThumbnailLoader.createThumbnail(context, oid, 80, 80);
                            if (bitmap != null) {
                                ref = new SoftReference(bitmap);
                                bitmapCache.put(pc, ref);
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        }
                    }
                    name = contactEntry2.getName();
                } else {
                    // An unknown key shows the placeholder and an empty name, but its number and
                    // count are still shown.
                    holder.icon.setImageResource(R.drawable.head_gray256);
                }
                
                holder.comment.setText(name);
                holder.status.setImageResource(R.drawable.offline);
                // The key itself is formatted as the number, since no contact record may exist for
                // it.
                holder.number.setText(PhoneUtils.toDialableNumber(key));
                holder.count.setText("(" + entry.getValue() + ")");
            }
        } else if (groupPosition == 1) {
            // Contact rows cache and load avatars under the contact's own number, and show no
            // count.
            ContactEntry ce = (ContactEntry)contactItems.get(childPosition);
            ContactItem info = ce.getInfo();
            if (info != null) {
                String key = info.getNumber();
                if (this.cacheOnly) {
                    if (bitmapCache.containsKey(key)) {
                        SoftReference ref = (SoftReference) bitmapCache.get(key);
                        if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                            holder.icon.setImageBitmap(bitmap);
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    } else {
                        holder.icon.setImageResource(R.drawable.head_gray256);
                    }
                } else {
                    bitmap = null;
                    SoftReference ref = null;
                    if (bitmapCache.containsKey(key)) {
                        boolean needLoad = false;
                        ref = (SoftReference) bitmapCache.get(key);
                        if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                            holder.icon.setImageBitmap(bitmap);
                        } else {
                            needLoad = true;
                        }

                        if (needLoad) {
                            if (ref != null) {
                                ref.clear();
                                bitmapCache.remove(key);
                            }
                            ref = null;
                            // Same reload as in the chat group, keyed and loaded by the contact
                            // number.
                            bitmap = ContactDao.loadAvatar(context, this.app.account.number, key);
                            if (bitmap != null) {
                                ref = new SoftReference(bitmap);
                                bitmapCache.put(key, ref);
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                if (key.equals("2123000006")) {
                                    holder.icon.setImageResource(R.drawable.service256);
                                } else {
                                    holder.icon.setImageResource(R.drawable.head_gray256);
                                }
                            }
                        }
                    } else {
                        bitmap = ContactDao.loadAvatar(context, this.app.account.number, key);
                        if (bitmap != null) {
                            ref = new SoftReference(bitmap);
                            bitmapCache.put(key, ref);
                            holder.icon.setImageBitmap(bitmap);
                        } else {
                            if (key.equals("2123000006")) {
                                holder.icon.setImageResource(R.drawable.service256);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        }
                    }
                }
                holder.comment.setText(info.getName());
                holder.status.setImageResource(R.drawable.offline);
                holder.number.setText(PhoneUtils.toDialableNumber(key));
                holder.count.setText("");
            }
        } else if (groupPosition == 2) {
            // Group 2 items are bare strings, so the row shows the placeholder, an empty name and
            // the string formatted as a dialable number.
            String key = (String)strangerNumbers.get(childPosition);
            holder.icon.setImageResource(R.drawable.head_gray256);
            holder.comment.setText("");
            holder.status.setImageResource(R.drawable.offline);
            holder.number.setText(PhoneUtils.toDialableNumber(key));
            holder.count.setText("");
        } else if (groupPosition == 3) {
            ContactEntry ce = (ContactEntry)blacklistItems.get(childPosition);
            ContactItem info = ce.getInfo();
            if (info != null) {
                String key = info.getNumber();
                // Unlike group 1, cacheOnly here always shows the placeholder, even when a bitmap
                // is cached.
                if (this.cacheOnly) {
                    holder.icon.setImageResource(R.drawable.head_gray256);
                } else {
                    bitmap = null;
                    SoftReference ref = null;
                    if (bitmapCache.containsKey(key)) {
                        boolean needLoad = false;
                        ref = (SoftReference) bitmapCache.get(key);
                        if (ref != null && (bitmap = (Bitmap)ref.get()) != null && !bitmap.isRecycled()) {
                            holder.icon.setImageBitmap(bitmap);
                        } else {
                            needLoad = true;
                        }

                        if (needLoad) {
                            if (ref != null) {
                                ref.clear();
                                bitmapCache.remove(key);
                            }
                            ref = null;
                            bitmap = ContactDao.loadAvatar(context, this.app.account.number, key);
                            if (bitmap != null) {
                                ref = new SoftReference(bitmap);
                                bitmapCache.put(key, ref);
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                if (key.equals("2123000006")) {
                                    holder.icon.setImageResource(R.drawable.service256);
                                } else {
                                    holder.icon.setImageResource(R.drawable.head_gray256);
                                }
                            }
                        }
                    } else {
                        // Blacklist rows load and cache avatars the same way as contact rows.
                        bitmap = ContactDao.loadAvatar(context, this.app.account.number, key);
                        if (bitmap != null) {
                            ref = new SoftReference(bitmap);
                            bitmapCache.put(key, ref);
                            holder.icon.setImageBitmap(bitmap);
                        } else {
                            if (key.equals("2123000006")) {
                                holder.icon.setImageResource(R.drawable.service256);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        }
                    }
                }
                holder.comment.setText(info.getName());
                holder.status.setImageResource(R.drawable.offline);
                holder.number.setText(PhoneUtils.toDialableNumber(key));
                holder.count.setText("");
            }
        }

        return convertView;
    }

    /**
     * Counts come from the published display lists; a null list, as before the first publish, or
     * an unknown group counts as 0.
     */
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            return chatEntries != null ? chatEntries.size() : 0;
        } else if (groupPosition == 1) {
            return contactItems != null ? contactItems.size() : 0;
        } else if (groupPosition == 2) {
            return strangerNumbers != null ? strangerNumbers.size() : 0;
        } else if (groupPosition == 3) {
            return blacklistItems != null ? blacklistItems.size() : 0;
        } else {
            return 0;
        }
    }

    /**
     * Created lazily and then reused, so the data setters and text filtering all go through the
     * same ContactFilter2 bound to this adapter.
     */
    public Filter getFilter() {
       if (this.filter == null) {
          this.filter = new ContactFilter2(this);
       }
       return this.filter;
    }

    /**
     * Returns the whole list behind a group, using the same mapping from position to list as
     * getChild and getChildrenCount.
     */
    public  Object getGroup(int groupPosition) {
        return groupPosition == 0 ? chatEntries : (
                  groupPosition == 1 ? contactItems : (
                          groupPosition == 2 ? strangerNumbers : (
                                  groupPosition == 3 ? blacklistItems : null)));
    }

    /**
     * Example: after setData, noStrangers is true and flatMode false, giving 3 groups, so group 3
     * is never requested; setDataWithStrangers gives 4 and setFlatData gives 1.
     */
    public int getGroupCount() {
        return this.flatMode ? 1 : (this.noStrangers ? 3 : 4);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Header row: the group's name from a string resource, then its item count, e.g. five contacts
     * show as (5).
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.contact_group_item, null);
            final GroupItemHolder holder = new GroupItemHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }

        GroupItemHolder holder = (GroupItemHolder)convertView.getTag();
        String groupName = null;
        int groupSize = 0;
        if (groupPosition == 0) {
            groupName = context.getString(R.string.TextViewMessageChatting);
            groupSize = chatEntries == null ? 0 : chatEntries.size();
        } else if (groupPosition == 1) {
            groupName = context.getString(R.string.TextViewMessageContact);
            groupSize = contactItems == null ? 0 : contactItems.size();
        } else if (groupPosition == 2) {
            groupName = context.getString(R.string.TextViewMessageStranger);
            groupSize = strangerNumbers == null ? 0 : strangerNumbers.size();
        } else if (groupPosition == 3) {
            groupName = context.getString(R.string.GroupNameBlack);
            groupSize = blacklistItems == null ? 0 : blacklistItems.size();
        }
        holder.name.setText(groupName);
        holder.count.setText("(" + groupSize + ")");

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row is selectable, including stranger and blacklist rows.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
