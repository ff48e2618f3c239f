/*
 * Receiver for the settings group activity that handles three app broadcasts and ignores any other
 * action. A locale change relabels the OK and Back buttons and resets the title, a skin update
 * reapplies the skin, and a title update resets the title.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

class SettingsActivityGroupReceiver extends BroadcastReceiver {
    final SettingsActivityGroup activity;

    SettingsActivityGroupReceiver(SettingsActivityGroup activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
            this.activity.okButton.setText(R.string.ButtonOK);
            this.activity.backButton.setText(R.string.ButtonBack);
            // Without a signed-in account the title is just the app name
            if (activity.session.account == AccountInfo.EMPTY) {
                activity.setTitle(R.string.app_name);
            } else {
                // The label string is formatted with the account number converted to dialable
                // form.
                activity.setTitle(activity.getString(R.string.label, new Object[]{PhoneUtils.toDialableNumber(this.activity.session.account.number)}));
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.skin.update")) {
            activity.updateSkin();
        } else if (action.equals("com.dorrorel.android.phonecall.msg.title.update")) {
            // Follows the same title rule as the locale branch; the identity check against EMPTY
            // means only that shared object counts as signed out.
            if (activity.session.account == AccountInfo.EMPTY) {
                activity.setTitle(R.string.app_name);
            } else {
                activity.setTitle(activity.getString(R.string.label, new Object[]{PhoneUtils.toDialableNumber(this.activity.session.account.number)}));
            }
        }
    }
}
