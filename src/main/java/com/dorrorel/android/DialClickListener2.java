/*
 * Handles dial presses in the old dialer. It checks connection and account state, then builds the
 * number to call from the code field and the number text. Depending on the result, it shows an
 * info dialog, offers a direct call through showDirectCallConfirm, or broadcasts a dial request
 * carrying the number and audio and debug flags. A number that fails validation is offered as a
 * direct call only when the device reports a subscriber id.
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

class DialClickListener2 implements View.OnClickListener {

   final OldDialerActivity dialer;

   DialClickListener2(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View v) {
      // audio is true for the dial button and for pad index 12, the pound key in initLayout's
      // order; the video button gives false.
      boolean audio = v == dialer.dialButton || v == dialer.padButtons[12];
      // debug is true for pad indices 11 and 12, the star and pound keys as laid out in
      // initLayout.
      boolean debug = v == dialer.padButtons[11] || v == dialer.padButtons[12];

      // Any of these states blocks dialing and shows the connecting message, including an account
      // equal to AccountInfo.EMPTY or null.
      if (dialer.globalData.connectionState == ConnectionState.OFFLINE 
          || dialer.globalData.connectionState == ConnectionState.LOGINNING
          || dialer.globalData.connectionState == ConnectionState.LOGINCANCEL
          || dialer.globalData.reconnecting || dialer.globalData.account == AccountInfo.EMPTY
          || dialer.globalData.account == null ) {
         new AlertDialog.Builder(dialer)
            .setTitle(dialer.getString(R.string.DialogTitleInfo))
            .setMessage(dialer.getString(R.string.DialogMessageConnecting))
            .setPositiveButton(dialer.getString(R.string.DialogButtonClose), null)
            .show();
      } 
      else if (dialer.globalData.trialExpired) {
         new AlertDialog.Builder(dialer)
            .setTitle(dialer.getString(R.string.DialogTitleInfo))
            .setMessage(dialer.getString(R.string.DialogMessageTrialExpired))
            .setPositiveButton(dialer.getString(R.string.DialogButtonClose), null)
            .show();
      }
      else {
         AccountInfo accountInfo = dialer.globalData.account;
         // Returns without any dialog when there is no account number.
         if (accountInfo == null || accountInfo.number == null) {
            return;
         }
         
         TelephonyManager telManager = (TelephonyManager) dialer.getSystemService(
               Context.TELEPHONY_SERVICE);
         // getSubscriberId returns null when the id is unavailable; in that case the code below
         // refuses the direct-call fallback.
         String imsi = telManager.getSubscriberId();
         String num;

         // When a country is chosen, the code and number are validated together and joined by
         // buildCountryKey; otherwise the raw text is checked as a local number.
         if (dialer.hasCountryCode) {
            String countryCode = dialer.countryCodeEdit.getText().toString();
            String phone = dialer.numberText.getText().toString();
            if (!PhoneUtils.isValidPhoneNumber(countryCode, phone)) {
               if (imsi == null) {
                  new AlertDialog.Builder(dialer)
                     .setTitle(dialer.getString(R.string.DialogTitleInfo))
                     .setMessage(dialer.getString(R.string.DialogMessageNumEmpty))
                     .setPositiveButton(dialer.getString(R.string.DialogButtonClose), null)
                     .show();
                  return;
               }
               
               // International input that fails validation is still offered as a direct call,
               // converted with toDialableNumber.
               String directNum = PhoneUtils.toDialableNumber(
                     PhoneUtils.buildCountryKey(countryCode, phone));
               dialer.showDirectCallConfirm(directNum);
               return;
            }
            
            num = PhoneUtils.buildCountryKey(countryCode, phone);
         } else {
            num = dialer.numberText.getText().toString();
            if (!PhoneUtils.isValidLocalNumber(num)) {
               // An empty number gets the empty-number message even when a subscriber id exists.
               if (imsi == null || num.length() == 0) {
                  new AlertDialog.Builder(dialer)
                     .setTitle(dialer.getString(R.string.DialogTitleInfo))
                     .setMessage(dialer.getString(R.string.DialogMessageNumEmpty))
                     .setPositiveButton(dialer.getString(R.string.DialogButtonClose), null)
                     .show();
                  return;
               } else {
                  String directNum = PhoneUtils.toDialableNumber(num);
                  dialer.showDirectCallConfirm(directNum);
                  return;
               }
            }
            
            // When the global country code is "86" and the number is valid under it, the local
            // number is rewritten with buildCountryKey, giving the same form as picking +86 from
            // the list.
            if ("86".equals(dialer.globalData.countryCode)
                && PhoneUtils.isValidPhoneNumber("86", num)) {
               num = PhoneUtils.buildCountryKey("86", num);
            }
         }

         // refuse to dial the account's own numbers
         if (num.equals(accountInfo.number) || num.equals(accountInfo.mobile)) {
            // The comparison uses the final num, so a number rewritten with the country key must
            // equal the stored string exactly to be caught.
            new AlertDialog.Builder(dialer)
               .setTitle(dialer.getString(R.string.DialogTitleInfo))
               .setMessage(dialer.getString(R.string.DialogMessageMonitorSelf))
               .setPositiveButton(dialer.getString(R.string.DialogButtonClose), null)
               .show();
         }
         else {
            String dialNum = num;
            // No call is placed here; the number and flags go out as a broadcast for this action.
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.dial");
            Bundle bundle = new Bundle();
            bundle.putString("dialNum", dialNum);
            bundle.putBoolean("audio", audio);
            bundle.putBoolean("debug", debug);
            intent.putExtras(bundle);
            dialer.sendBroadcast(intent);
         }
      }
   }

}
