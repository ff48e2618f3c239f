/*
 * Caches the label and camera views of one monitor row.
 */
package com.dorrorel.android.util;

import android.widget.TextView;

class FastMonitorViewHolder {
    TextView label;
    TextView cameraLabel;
}
