package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.Logger;

class StopServiceClickListener implements DialogInterface.OnClickListener {
    final LoginViboActivity activity;

    StopServiceClickListener(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
            activity.logoutDialog.dismiss();
            activity.logoutDialog = null;
        }
        activity.finish();
        Intent i = new Intent(activity, InteractionService.class);
        activity.stopService(i);
        Logger.debug("LoginVibo", "stopService");
    }
}
