/*
 * Click handler on the add-contact screen that opens the add-group screen. If one is already in
 * the task, the screens above it are closed.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AddContactGroupListener implements View.OnClickListener {

    final AddContactActivity activity;

    AddContactGroupListener(AddContactActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Intent intent = new Intent(activity, AddGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
}
