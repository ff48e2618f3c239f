/*
 * Holds one child row's views; getChildView stores it as the row's tag.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

class ContactItemHolder {
    ImageView icon;
    TextView comment;
    ImageView status;
    TextView number;
    TextView count;
}
