package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    List items;
    List filteredItems;
    private ColorMatrixColorFilter grayFilter;
    private Map bitmapCache = new HashMap();
    private GlobalData globalData = GlobalData.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List unreadCounts;
    private boolean cacheDisabled;
    private Filter filter;
    private CharSequence filterText;

    public MessageListAdapter(Context context) {
        this.context = context;
        ColorMatrix normalCM = new ColorMatrix();
        normalCM.setSaturation(0.0F);
        grayFilter = new ColorMatrixColorFilter(normalCM);
    }

    public void clearBitmapCache() {
        for (Iterator i = bitmapCache.values().iterator(); i.hasNext();) {
            SoftReference bitmapRef = (SoftReference) i.next();
            if (bitmapRef != null) {
                if (bitmapRef.get() != null) {
                    ((Bitmap)bitmapRef.get()).recycle();
                }
                bitmapRef.clear();
            }
        }

        bitmapCache.clear();
    }

    public void setData(List items, Map unreadCounts) {
        clearBitmapCache();
        if (this.items != null && this.items != items) {
            synchronized (this.items) { // the filter copies it under this lock on its worker thread
                this.items.clear();
            }
        }
        this.items = items;
        if (this.unreadCounts != null) {
            this.unreadCounts.clear();
        }
        this.unreadCounts = new ArrayList(unreadCounts.entrySet());
        getFilter().filter(filterText);
    }

    @Override
    public int getCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    public Filter getFilter() {
        if(filter == null) {
            filter = new MessageListFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return filteredItems == null ? 0 : filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            holder = new MessageViewHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.nameView = (AlwaysMarqueeTextView)convertView.findViewById(R.id.name);
            holder.messageView = (TextView)convertView.findViewById(R.id.msg);
            holder.timeView = (TextView)convertView.findViewById(R.id.time);
            holder.unreadView = (TextView)convertView.findViewById(R.id.unread);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder)convertView.getTag();
        }
        MessageRecord2 lastRecord = null;
        final String buddyUsername = (String)getItem(i);
        final List messages = MessageHelper.listMessages(context, globalData.account.number, buddyUsername);
        if (messages.size() > 0) {
            lastRecord = (MessageRecord2)messages.get(messages.size() - 1);
        }
        String name = "";// default contact name
        final ContactEntry contact = ContactDao.findContact(context, globalData.account.number, buddyUsername);
        if (contact != null) {
            name = contact.getInfo().getName();
            if (!cacheDisabled) {
                loadAvatar: {
                    SoftReference bitmapRef = null;
                    if (bitmapCache.containsKey(buddyUsername)) {
                        bitmapRef = (SoftReference)bitmapCache.get(buddyUsername);
                        if (bitmapRef != null) {
                            Bitmap bitmap = (Bitmap)bitmapRef.get();
                            if (bitmap != null && bitmap.isRecycled() == false) {
                                holder.icon.setImageBitmap(bitmap);
                                break loadAvatar;
                            }
                        }
                    }
                    if (bitmapRef != null) {
                        bitmapRef.clear();
                        bitmapCache.remove(buddyUsername);
                    }

                    Bitmap bitmap = ContactDao.loadAvatar(context, globalData.account.number, buddyUsername);
                    if (bitmap != null) {
                        bitmapCache.put(buddyUsername, new SoftReference(bitmap));
                        holder.icon.setImageBitmap(bitmap);
                    } else if (buddyUsername.equals("2123000006")) {
                        holder.icon.setImageResource(R.drawable.service256);
                    } else {
                        holder.icon.setImageResource(R.drawable.head_gray256);
                    }
                }

            } else {
                Bitmap bitmap = null;
                if (bitmapCache.containsKey(buddyUsername)) {
                    SoftReference bitmapRef = (SoftReference)bitmapCache.get(buddyUsername);
                    if (bitmapRef != null) {
                        bitmap = (Bitmap)bitmapRef.get();
                        if (bitmap != null && bitmap.isRecycled() == false) {
                            holder.icon.setImageBitmap(bitmap);
                        } else if (buddyUsername.equals("2123000006")) {
                            holder.icon.setImageResource(R.drawable.service256);
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    } else if (buddyUsername.equals("2123000006")) {
                        holder.icon.setImageResource(R.drawable.service256);
                    } else {
                        holder.icon.setImageResource(R.drawable.head_gray256);
                    }
                } else if (buddyUsername.equals("2123000006")) {
                    holder.icon.setImageResource(R.drawable.service256);
                } else {
                    holder.icon.setImageResource(R.drawable.head_gray256);
                }
            }
            if (name != null && name.length() != 0) {
                holder.nameView.setText(PhoneUtils.toDialableNumber(buddyUsername) + "(" + name + ")");
            } else {
                holder.nameView.setText(PhoneUtils.toDialableNumber(buddyUsername));
            }
        } else {
            ContactEntry2 entry = null;
            if (buddyUsername != null && globalData.localContacts != null) {
                synchronized(globalData.localContactsLock){
                    entry = globalData.localContacts.get(buddyUsername);
                }
            }
            if (entry != null) {
                long photoId = entry.getId();
                if (!cacheDisabled) {
                    loadThumbnail: {
                        String photoKey = "pc" + photoId;
                        SoftReference bitmapRef = null;
                        if (bitmapCache.containsKey(photoKey)) {
                            bitmapRef = (SoftReference)bitmapCache.get(photoKey);
                            if (bitmapRef != null) {
                                Bitmap bitmap = (Bitmap)bitmapRef.get();
                                if (bitmap != null && bitmap.isRecycled() == false) {
                                    holder.icon.setImageBitmap(bitmap);
                                    break loadThumbnail;
                                }
                            }
                        }
                        if (bitmapRef != null) {
                            bitmapRef.clear();
                            bitmapCache.remove(photoKey);
                        }
                        Bitmap bm = ThumbnailLoader.createThumbnail(context, photoId, 80, 80);
                        if (bm != null) {
                            bitmapCache.put(photoKey, new SoftReference(bm));
                            holder.icon.setImageBitmap(bm);
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    }
                }else{
                    Bitmap bm = null;
                    String photoKey = "pc" + photoId;
                    if(bitmapCache.containsKey(photoKey)) {
                        SoftReference bitmapRef = (SoftReference)bitmapCache.get(photoKey);
                        if(bitmapRef != null) {
                            bm = (Bitmap)bitmapRef.get();
                            if(bm != null && bm.isRecycled() == false) {
                                holder.icon.setImageBitmap(bm);
                            } else {
                                holder.icon.setImageResource(R.drawable.head_gray256);
                            }
                        } else {
                            holder.icon.setImageResource(R.drawable.head_gray256);
                        }
                    } else {
                        holder.icon.setImageResource(R.drawable.head_gray256);
                    }
                }
                name = entry.getName();
            } else {
                holder.icon.setImageResource(R.drawable.head_gray256);
            }
            if (name != null && name.length() != 0) {
                holder.nameView.setText(PhoneUtils.toDialableNumber(buddyUsername) + "(" + name + ")");
            } else {
                holder.nameView.setText(PhoneUtils.toDialableNumber(buddyUsername));
            }
        }

        if (lastRecord == null) {
            holder.messageView.setText("");
            holder.timeView.setText("");
        } else {
            final String dTime = dateFormat.format(lastRecord.getMessage().getTime());
            final String message = lastRecord.getMessage().getContent();
            final MessageType type = lastRecord.getMessage().getType();
            String[] msgTypes = context.getResources().getStringArray(R.array.MessageType);
            switch (type) {
                case IMAGE:
                    holder.messageView.setText(msgTypes[1]);
                    break;
                case VIDEO:
                    holder.messageView.setText(msgTypes[2]);
                    break;
                case AUDIO:
                    holder.messageView.setText(msgTypes[0]);
                    break;
                case FILE:
                    holder.messageView.setText(msgTypes[5]);
                    break;
                case LOCATION:
                    holder.messageView.setText(msgTypes[3]);
                    break;
                case INVITE:
                    holder.messageView.setText(msgTypes[4]);
                    break;
                case TEXT:
                default:
                    holder.messageView.setText(message);
                    break;
            }
            holder.timeView.setText(dTime);
        }
        holder.unreadView.setVisibility(View.GONE);
        for (Iterator ito = unreadCounts.iterator(); ito.hasNext();) {
            Map.Entry entry = (Map.Entry)ito.next();
            if (!((String)items.get(i)).equals(entry.getKey())) {
                continue;
            }
            Integer count = (Integer)entry.getValue();
            if (count != null && count != 0) {
                holder.unreadView.setText(((Integer)entry.getValue()).toString());
                holder.unreadView.setVisibility(View.VISIBLE);
            }
            break;
        }

        return convertView;
    }
}
