package com.dorrorel.android;

import android.view.View;

class FastConferenceFinishClickListener implements View.OnClickListener {

    final FastConferenceSettingsActivity owner;

    FastConferenceFinishClickListener(FastConferenceSettingsActivity fastConferenceSettingsActivity) {
        this.owner = fastConferenceSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Other views close the screen at once; the OK button closes it only when isDismissable()
        // allows it.
        if (view != this.owner.okButton || this.owner.isDismissable()) {
            this.owner.finish();
        }
    }
}
