/*
 * Caches the label view of one multicast row.
 */
package com.dorrorel.android.util;

import android.widget.TextView;

class FastMulticastViewHolder {
	TextView label;
}
