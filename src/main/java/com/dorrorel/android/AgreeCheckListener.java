package com.dorrorel.android;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginViboActivity activity;

    AgreeCheckListener(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.okButton.setEnabled(isChecked);
    }
}
