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
        this.owner.activity.accountLabel.setText(R.string.TextViewAccountTag);
        this.owner.activity.accountLayout.setVisibility(8);
        this.owner.activity.accountLoaded = false;
    }
}
