/*
 * Closes the dial popup when tapped, and does nothing if the popup was never created or is already
 * hidden.
 */
package com.dorrorel.android;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    
    /* package */ DismissClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        if (activity.dialPopup != null && activity.dialPopup.isShowing()) {
            activity.dialPopup.dismiss();
        }
    }
    
    final DialerActivity activity;
}
