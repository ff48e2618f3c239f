package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * Returns the form to account mode; hasCountryCode is cleared together with hiding the code row so
 * both stay in step.
 */
class AccountResetAction implements Refreshable {

    final AddContactCountryClickListener owner;

    AccountResetAction(AddContactCountryClickListener addContactCountryClickListener) {
        this.owner = addContactCountryClickListener;
    }

    @Override
    public void refresh() {
        this.owner.activity.mobileLabel.setText(R.string.TextViewAccountTag);
        this.owner.activity.countryCodeRow.setVisibility(View.GONE);
        this.owner.activity.hasCountryCode = false;
    }
}
