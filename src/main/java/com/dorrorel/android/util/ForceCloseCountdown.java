/*
 * Counts down once per second on the positive button of the owner's logout dialog. Each run shows
 * owner.countdown, decrements it and reposts owner.countdownRunnable; at zero the run enables the
 * button.
 */
package com.dorrorel.android.util;

import android.content.DialogInterface;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;

/**
 * 强制结束倒数计时
 */
class ForceCloseCountdown implements Runnable {
    final BaseActivity owner;

    ForceCloseCountdown(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    public void run() {
        if (owner.logoutDialog != null && owner.logoutDialog.isShowing()) {
            Button button = owner.logoutDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (owner.countdown > 0) {
                button.setText(owner.getString(R.string.DialogButtonForceClose) + "(" + owner.countdown + ")");
                owner.countdown--;
                // Starting from 3, the button reads (3), (2) and (1) a second apart, then shows
                // the plain label.
                owner.handler.postDelayed(owner.countdownRunnable, 1000);
            } else {
                button.setText(R.string.DialogButtonForceClose);
                button.setEnabled(true);
            }
        }
    }
}
