package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class UnregisterSmsRunnable implements Runnable {
    final LoginViboActivity activity;

    UnregisterSmsRunnable(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Logger.debug("LoginVibo", "unregisterSmsRunnable");
        activity.mainHandler.removeCallbacks(activity.retryTask);
        if (activity.smsReceiver != null) {
            activity.unregisterReceiver(activity.smsReceiver);
            activity.smsReceiver = null;
        }
    }
}
