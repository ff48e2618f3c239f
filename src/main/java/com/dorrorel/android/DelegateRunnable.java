package com.dorrorel.android;

class DelegateRunnable implements Runnable {
    final LoginViboActivity activity;

    DelegateRunnable(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showNoSmsDialog();
    }
}
