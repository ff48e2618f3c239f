package com.dorrorel.android.util;

import android.widget.TextView;

/**
 * The single label of a fastconference_item row, kept as its tag.
 */
class FastConferenceViewHolder {
  TextView label;
}
