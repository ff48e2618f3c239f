/*
 * Feeds the dialer list from four lists: two sources of call records, CallLogEntry and
 * CallLogEntry2, and two of contacts, ContactEntry and ContactEntry2. setCallData and setAllData
 * store new lists and start DialerFilter. The filter merges and filters those lists into
 * shownEntries, which getCount, getItem and getView read. getView builds each row according to the
 * class of its item. It resolves caller names through GlobalData's maps under their locks, and
 * keeps contact avatars in a per-number cache of soft references.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DialerAdapter extends BaseAdapter implements Filterable {
  /**
   * Holds CallLogEntry items; recentCalls holds CallLogEntry2, contactEntries holds ContactEntry
   * and favorites holds ContactEntry2, which are the casts DialerFilter applies to each list.
   */
  List callLog;
  List recentCalls;
  List contactEntries;
  List favorites;
  /**
   * Replaced only by DialerFilter.publishResults, and null until the first filter run completes.
   */
  List shownEntries;

  /**
   * One formatter shared by every adapter instance; a call at 2:05 PM on March 7 shows as "03-07
   * 14:05".
   */
  private static final DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
  private GlobalData globalData;

  private Context context;
  private LayoutInflater inflater;
  private Filter filter;

  /**
   * Maps a contact number to a SoftReference to its avatar Bitmap, so the garbage collector can
   * take back an avatar under memory pressure and getView then loads it again.
   */
  private Map bitmapCache = new HashMap();

  public DialerAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.globalData = (GlobalData) context.getApplicationContext();
  }

  /**
   * Recycles each bitmap that is still reachable before dropping its reference, so no cached
   * avatar stays in use after this call.
   */
  public void clearBitmapCache() {
    for (Iterator it = bitmapCache.values().iterator(); it.hasNext();) {
      SoftReference item = (SoftReference) it.next();
      if (item != null) {
        if (item.get() != null)
          ((Bitmap) item.get()).recycle();
        item.clear();
      }
    }
    bitmapCache.clear();
  }

  public void setCallData(List callLog, List recentCalls) {
    // Clearing only happens when a different list object is passed in, so passing the current list
    // again keeps its contents.
    if (this.callLog != null && this.callLog != callLog)
      synchronized (this.callLog) { // the filter copies it under this lock on its worker thread
        this.callLog.clear();
      }
    this.callLog = callLog;
    this.recentCalls = recentCalls;
    // An empty constraint matches every entry; shownEntries is rebuilt asynchronously, so it only
    // changes once publishResults runs.
    getFilter().filter("");
  }

  public void setAllData(List contactEntries, List recentCalls, List favorites) {
    // Only empties the map; unlike clearBitmapCache it does not recycle the bitmaps, and the next
    // rows load their avatars again.
    bitmapCache.clear();

    if (this.contactEntries != null && this.contactEntries != contactEntries)
      synchronized (this.contactEntries) { // the filter copies it under this lock on its worker thread
        this.contactEntries.clear();
      }
    this.contactEntries = contactEntries;
    this.favorites = favorites;
    getFilter().filter("");
  }

  @Override
  public int getCount() {
    // Zero until the filter has published its first results.
    return shownEntries == null ? 0 : shownEntries.size();
  }

  @Override
  public Filter getFilter() {
    if (filter == null)
      filter = new DialerFilter(this);
    return filter;
  }

  @Override
  public Object getItem(int position) {
    return shownEntries.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position is the row's id, so ids change whenever the filter reorders or drops entries.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DialerViewHolder holder;
    // A new row is inflated once and its child views are stored in the tag, so recycled rows skip
    // the findViewById lookups.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.dialer_item, null);
      holder = new DialerViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.icon);
      holder.number = (TextView) convertView.findViewById(R.id.number);
      holder.date = (TextView) convertView.findViewById(R.id.date);
      holder.duration = (TextView) convertView.findViewById(R.id.duration);
      holder.comment = (TextView) convertView.findViewById(R.id.comment);
      convertView.setTag(holder);
    } else {
      holder = (DialerViewHolder) convertView.getTag();
    }
    Object currentItem = getItem(position);
    if (currentItem instanceof CallLogEntry) {
      CallDetails recentCall = ((CallLogEntry) currentItem).getRecord();
      int drawable;
      // An incoming call of duration 0 counts as missed; any other type gets the outgoing icon.
      if (recentCall.getType() == CallType.IN) {
        if (recentCall.getDuration() == 0)
          drawable = R.drawable.missed;
        else
          drawable = R.drawable.incoming;
      } else {
        drawable = R.drawable.outgoing;
      }
      holder.icon.setImageResource(drawable);
      recentCall.getContact();
      holder.number.setText(recentCall.getContact());

      ContactEntry contactRecord = null;
      // The number is looked up in contactMap first and then in localContacts, each under its own
      // lock; if neither has it, the comment stays blank.
      if (globalData.contactMap != null) {
        synchronized (globalData.contactLock) {
          contactRecord = globalData.contactMap.get(recentCall.getContact());
        }
      }

      if (contactRecord != null) {
        holder.comment.setText(contactRecord.getInfo().getName());
      } else {
        holder.comment.setText("");
        if (globalData.localContacts != null) {
          ContactEntry2 contactRecord2 = null;
          synchronized (globalData.localContactsLock) {
            contactRecord2 = globalData.localContacts.get(recentCall.getContact());
          }
          if (contactRecord2 != null)
            holder.comment.setText(contactRecord2.getName());
        }
      }

      holder.date.setText(dateFormat.format(recentCall.getDate()));
      holder.duration.setText(PhoneUtils.formatDuration(recentCall.getDuration()));
    } else if (currentItem instanceof CallLogEntry2) {
      CallLogEntry2 cle = (CallLogEntry2) currentItem;
      // Incoming and outgoing types get their platform icons, and any other type gets the missed
      // icon.
      holder.icon.setImageResource(cle.getType() == android.provider.CallLog.Calls.INCOMING_TYPE ? android.R.drawable.sym_call_incoming
          : (cle.getType() == android.provider.CallLog.Calls.OUTGOING_TYPE ? android.R.drawable.sym_call_outgoing
              : android.R.drawable.sym_call_missed));
      holder.comment.setText(cle.getName());
      holder.number.setText(PhoneUtils.toDialableNumber(cle.getNumber()));
      holder.date.setText(dateFormat.format(cle.getDate()));
      holder.duration.setText(PhoneUtils.formatDuration(cle.getDuration()));
    } else if (currentItem instanceof ContactEntry) {
      ContactItem item = ((ContactEntry) currentItem).getInfo();
      String number = item.getNumber();

      holder.comment.setText(item.getName());
      holder.number.setText(PhoneUtils.toDialableNumber(number));

      SoftReference soft = null;
      Bitmap bitmap = null;
      // A cached bitmap is used only if it is still reachable and not recycled; otherwise the
      // stale entry is removed and the bitmap is loaded again below.
      if (bitmapCache.containsKey(number)) {
        soft = (SoftReference) bitmapCache.get(number);
        if (soft != null) {
          bitmap = (Bitmap) soft.get();
          if (bitmap != null && !bitmap.isRecycled()) {
            holder.icon.setImageBitmap(bitmap);
          } else {
            soft.clear();
            bitmapCache.remove(number);
            bitmap = null;
          }
        }
      }
      if (bitmap == null) {//not found in soft reference
        // The avatar is looked up by the signed-in account's number together with the contact's
        // number, and a successful load is cached under the contact number.
        bitmap = ContactDao.loadAvatar(context, this.globalData.account.number, number);
        if (bitmap != null) {//success load
          bitmapCache.put(number, new SoftReference(bitmap));
          holder.icon.setImageBitmap(bitmap);
        } else {//empty head
          // With no avatar, one fixed number gets the service drawable and every other number gets
          // the gray head.
          if (number.equals("2100000000"))
            holder.icon.setImageResource(R.drawable.service256);
          else
            holder.icon.setImageResource(R.drawable.head_gray256);
        }
      }

      holder.date.setText("");
      holder.duration.setText("");
    } else if (currentItem instanceof ContactEntry2) {
      // Same avatar path as the ContactEntry branch above, reading the number and name directly
      // from the entry.
      ContactEntry2 item = (ContactEntry2) currentItem;
      String number = item.getNumber();

      holder.comment.setText(item.getName());
      holder.number.setText(PhoneUtils.toDialableNumber(number));

      SoftReference soft = null;
      Bitmap bitmap = null;
      if (bitmapCache.containsKey(number)) {
        soft = (SoftReference) bitmapCache.get(number);
        if (soft != null) {
          bitmap = (Bitmap) soft.get();
          if (bitmap != null && !bitmap.isRecycled()) {
            holder.icon.setImageBitmap(bitmap);
          } else {
            soft.clear();
            bitmapCache.remove(number);
            bitmap = null;
          }
        }
      }
      if (bitmap == null) {//not found in soft reference
        bitmap = ContactDao.loadAvatar(context, this.globalData.account.number, number);
        if (bitmap != null) {//success load
          bitmapCache.put(number, new SoftReference(bitmap));
          holder.icon.setImageBitmap(bitmap);
        } else {//empty head
          if (number.equals("2100000000"))
            holder.icon.setImageResource(R.drawable.service256);
          else
            holder.icon.setImageResource(R.drawable.head_gray256);
        }
      }

      // Contact rows have no call time, so the date and duration views that may be left over from
      // a recycled call row are blanked.
      holder.date.setText("");
      holder.duration.setText("");
    }
    return convertView;
  }
}
