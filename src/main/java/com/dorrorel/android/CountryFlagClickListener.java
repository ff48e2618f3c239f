/*
 * Opens the country-flag picker for a result under request code 1, with a right-to-left slide. The
 * chosen result comes back to the dialer activity's onActivityResult under that code.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class CountryFlagClickListener implements View.OnClickListener {
    /* package */ CountryFlagClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, CountryflagActivity.class);
        activity.startActivityForResult(intent, 1);
        // overridePendingTransition has to follow the start call directly to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    final DialerActivity activity;

}
