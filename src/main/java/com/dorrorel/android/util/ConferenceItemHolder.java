/*
 * Holds one conference message row's child views, found once and stored as the row's tag.
 */
package com.dorrorel.android.util;

import android.view.View;
import android.widget.TextView;

class ConferenceItemHolder {
    TextView numberText;
    View contentRow;
    SmileTextView textContent;
    TextView timeText;
}
