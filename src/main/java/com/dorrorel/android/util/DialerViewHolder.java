/*
 * Caches the five child views of one dialer row so getView avoids repeated lookups.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

class DialerViewHolder {
    ImageView icon;
    TextView number;
    TextView date;
    TextView duration;
    TextView comment;
}
