/*
 * Holds the icon, name, message, time and unread views of one message row so an adapter can reuse
 * them, along with the owning adapter.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    public ImageView icon;
    public AlwaysMarqueeTextView nameView;
    public TextView messageView;
    public TextView timeView;
    public TextView unreadView;

    final MessageListAdapter owner;

    MessageViewHolder(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }
}
