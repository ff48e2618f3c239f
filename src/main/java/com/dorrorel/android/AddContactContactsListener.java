/*
 * Click handler on the add-contact screen that opens the contact list. If a contact-list screen is
 * already in the task, the screens above it are closed.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AddContactContactsListener implements View.OnClickListener {

    final AddContactActivity activity;

    AddContactContactsListener(AddContactActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Intent intent = new Intent(activity, ContactListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
}
