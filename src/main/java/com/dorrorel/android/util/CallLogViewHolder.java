package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views corresponding to an individual call entry in the call log list.
 * 
 */
class CallLogViewHolder {
    /**
     * Plain view references with no behaviour; each stays null until assigned.
     */
    ImageView icon;
    ImageView video;
    TextView date;
    TextView comment;
    TextView number;
    TextView duration;
    ImageView call;
}
