/*
 * Handles taps on the dial button and two extra keypad buttons, taking audio and debug flags from
 * which view was tapped. It refuses while the connection is not ready or the trial has expired,
 * then validates the typed number: text starting with "+" is checked as international, anything
 * else as local. An invalid number gets either an error or, when a SIM is present, a direct-call
 * dialog. A valid number that is not the user's own is broadcast as a "dial" message with the
 * number and both flags, and the activity's dialing field is updated along the way.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

class DialClickListener implements View.OnClickListener {
	
    /* package */ DialClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        boolean audio = false;
        // Only dialButton and padButtons[12] request audio. For example, padButtons[11] gives
        // audio false and debug true, padButtons[12] gives both true, and dialButton gives audio
        // true with debug false.
        if ((v == activity.dialButton) || (v == activity.padButtons[12])) {
            /* AUDIO */
            audio = true;
        } else {
            audio = false;
        }

        boolean debug = false;
        if ((v == activity.padButtons[11]) || (v == activity.padButtons[12])) {
            debug = true;
        } else {
            debug = false;
        }
        
        // Any of these states means the session cannot place a call yet, so the user sees the
        // connecting message instead of any number checks.
        boolean notready = (activity.globalData.connectionState == ConnectionState.OFFLINE)
                || (activity.globalData.connectionState == ConnectionState.LOGINNING)
                || (activity.globalData.connectionState == ConnectionState.LOGINCANCEL)
                || activity.globalData.reconnecting
                || (activity.globalData.account == AccountInfo.EMPTY)
                || (activity.globalData.account == null);
        
        if (notready) {
            /* Pop error. */
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                    .setMessage(activity.getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
        } else {
            // Check if trial account has expired.
            if (activity.globalData.trialExpired == true) {
                /*
                 * Pop Up the Page to notify the Trial version user.
                 */
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                        .setMessage(activity.getString(R.string.DialogMessageTrialExpired))
                        .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
                
            } else {
                /* VALIDATE DIAL NUMBER. */
                AccountInfo account = activity.globalData.account;

                // Stays null only if the account check below fails, in which case nothing is
                // dialled.
                String number = null;
                
                // notready already rejects a null account, so in practice this branch catches an
                // account whose number is null.
                if (account == null || account.number == null) {
                    /* No account to dial from. */

                } else {
                    /* Get SIM card ID */
                    final String simId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                    // dialing is shared activity state, set to whether the typed text begins with
                    // "+"; it selects the international checks below.
                    activity.dialing = activity.numberView.getText().toString().startsWith("+");
                    
                    if (activity.dialing) {
                        String tmpNumber = activity.numberView.getText().toString();
                        if (!PhoneUtils.isValidInternationalNumber(tmpNumber)) {
                            if (simId == null) {
                                // When there's no sim card.
                                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                                    .setMessage(activity.getString(R.string.DialogMessageNumEmpty))
                                    .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                                    .show();
                                // return ends the tap here, so neither the own-number check nor
                                // the dial broadcast runs.
                                return;
                            } else {
                                // We have a SIM card: offer a direct call.
                                number = PhoneUtils.normalizeNumber(tmpNumber);
                                number = PhoneUtils.toDialableNumber(number);
                                // The number is normalised and made dialable first, then handed to
                                // the activity to offer a direct call; nothing is broadcast on
                                // this path.
                                activity.showDirectCallDialog(number);
                                return;
                            }
                        } else {
                            // A valid international number is normalised before the own-number
                            // comparison and the broadcast.
                            number = PhoneUtils.normalizeNumber(tmpNumber);
                        }
                    } else {
                        number = activity.numberView.getText().toString();
                        if (!PhoneUtils.isValidLocalNumber(number)) {
                            // Empty input always gets the error, even with a SIM, so a direct-call
                            // dialog is never offered for blank text.
                            if (simId == null || number.length() == 0) {
                                // No SIM card or empty number.
                                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                                    .setMessage(activity.getString(R.string.DialogMessageNumEmpty))
                                    .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                                    .show();
                                return;
                            } else {
                                // We have a SIM card: offer a direct call.
                                number = PhoneUtils.toDialableNumber(number);
                                activity.showDirectCallDialog(number);
                                return;
                            }
                        } else {
                            // The prefix is removed only when the user's country code is "86" and
                            // the number carries that code. The stripped number is what the
                            // own-number check and the broadcast then see.
                            if ("86".equals(activity.globalData.countryCode)
                                    && PhoneUtils.hasCountryCode("86", number)) {
                                /* Chinese number. */
                                number = PhoneUtils.stripCountryCode("86", number);
                            }
                        }
                    }
                	
                    // Comparing with both account.number and account.mobile stops the user from
                    // calling either of their own identities.
                    if (number.equals(account.number) || number.equals(account.mobile)) {
                        /*
                         * Dialing own number.
                         */
                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                                .setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
                                .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
                    } else {
                        // The extras travel in one Bundle: "dialNum" is the cleaned number, while
                        // "audio" and "debug" come from which button was tapped.
                        Intent intent = new Intent("com.dorrorel.android.phonecall.msg.dial");
                        Bundle bundle = new Bundle();
                        bundle.putString("dialNum", number);
                        bundle.putBoolean("audio", audio);
                        bundle.putBoolean("debug", debug);
                        intent.putExtras(bundle);
                        activity.sendBroadcast(intent);
                        
                    }
                }
            }
        }
    }
    
    final DialerActivity activity;
    
}
