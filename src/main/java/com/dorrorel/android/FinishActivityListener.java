/*
 * Click handler that closes the chair screen by finishing its activity and changes nothing else.
 */
package com.dorrorel.android;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final ConferenceChairActivity activity;

    FinishActivityListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
