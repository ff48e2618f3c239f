package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and text views of a list row.
 */
class FileViewHolder {

	/**
	 * Package-private so code in this package fills the fields directly.
	 */
	TextView text;
	ImageView icon;
}
