/*
 * Holds the child views of one contact row, so ContactListAdapter.getView looks them up once per
 * inflated layout and reuses them through the view tag.
 */
package com.dorrorel.android.util;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {
    ImageView callButton;
    public CheckBox checkBox;
    TextView commentView;
    ImageView iconView;
    ImageView messageButton;
    public TextView numberView;
    ImageView statusView;
    TextView sortKeyView;
    ImageView videoButton;
}
