package com.dorrorel.android;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class LicenceSpan extends ClickableSpan {
    final LoginViboActivity activity;

    LicenceSpan(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onClick(View widget) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.VsirViboLicenceTitle)
                .setMessage(R.string.VsirViboLicence)
                .setPositiveButton(activity.getString(R.string.DialogButtonOK), null)
                .show();
    }
}
