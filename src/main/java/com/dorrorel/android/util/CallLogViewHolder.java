package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views corresponding to an individual call entry in the call log list.
 * 
 */
class CallLogViewHolder {
    ImageView typeIcon;
    ImageView callTypeIcon;
    TextView dateView;
    TextView nameView;
    TextView numberView;
    TextView durationView;
    ImageView contactIcon;
}
