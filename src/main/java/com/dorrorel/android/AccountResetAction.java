package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class AccountResetAction implements Refreshable {

    final AddContactCountryClickListener owner;

    AccountResetAction(AddContactCountryClickListener addContactCountryClickListener) {
        this.owner = addContactCountryClickListener;
    }

    @Override
    public void refresh() {
        this.owner.activity.mobileLabel.setText(R.string.TextViewAccountTag);
        this.owner.activity.countryCodeRow.setVisibility(8);
        this.owner.activity.hasCountryCode = false;
    }
}
