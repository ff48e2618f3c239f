/*
 * Negative button of the fast-conference dialog. It only dismisses the dialog, without joining or
 * opening settings.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class FastConferenceCancelListener implements DialogInterface.OnClickListener {
    final FastConferenceClickListener owner;

    FastConferenceCancelListener(FastConferenceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
