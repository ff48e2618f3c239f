/*
 * Title, switch image and switch text views of one settings row.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;
import android.widget.TextView;

public class SettingsItemHolder {
	
	public TextView title;
	public ImageView switchImage;
	public TextView switchText;

}
