/*
 * Caches a row's icon and label views, kept as the row's tag by ImageTextAdapter.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextItemHolder {

	ImageView icon;
	TextView text;
}
