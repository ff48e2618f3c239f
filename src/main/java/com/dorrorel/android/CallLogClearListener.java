/*
 * Click handler for clearing the call log. It only opens a confirmation dialog, and the OK button
 * hands off to ClearLogConfirmListener, which does the deletion. Cancel simply closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class CallLogClearListener implements View.OnClickListener {

    final CallLogActivity activity;

    CallLogClearListener(CallLogActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        // Logs are deleted per account number. With no account or no number, the click does
        // nothing and no dialog is shown.
        if (activity.globalData.account == null || activity.globalData.account.number == null) {
            return;
        }
        (new AlertDialog.Builder(activity)).setTitle(R.string.DialogTitleInfo)
                .setMessage(R.string.DialogMessageClearLog)
                .setPositiveButton(activity.getString(R.string.DialogButtonOK), new ClearLogConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.DialogButtonCancel), null)
                .show();
    }
}
