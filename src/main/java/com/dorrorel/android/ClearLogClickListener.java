/*
 * Asks the user to confirm clearing the call log, but only when the global account has a number.
 * The OK button hands off to ClearLogConfirmListener2, which reaches the activity through this
 * listener's activity field.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;

class ClearLogClickListener implements View.OnClickListener {
    
    /* package */ ClearLogClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        AccountInfo account = activity.globalData.account;
        // With no account or no account number there is nothing to clear, so the tap does nothing
        // and no dialog appears.
        if (account == null || account.number == null) {
            /* Ignore. */
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
                    .setMessage(R.string.DialogMessageClearLog).setPositiveButton(
                            activity.getString(R.string.DialogButtonOK), new ClearLogConfirmListener2(this))
                    .setNegativeButton(activity.getString(R.string.DialogButtonCancel),
                            null).show();
        }
    }
    
    final DialerActivity activity;
}
