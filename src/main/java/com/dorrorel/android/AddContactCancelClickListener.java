/*
 * Closes the add-or-edit contact screen without saving anything when its button is clicked, by
 * finishing the activity it holds.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * 取消添加or修改
 *
 */
class AddContactCancelClickListener implements View.OnClickListener {

    final AddContactActivity activity;

    AddContactCancelClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();

    }

}
