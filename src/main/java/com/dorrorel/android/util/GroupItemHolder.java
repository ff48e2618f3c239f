/*
 * Holds a group header's name and count views, kept as its tag.
 */
package com.dorrorel.android.util;

import android.widget.TextView;

class GroupItemHolder {
    TextView name;
    TextView count;
}
