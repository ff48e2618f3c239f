package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

//呼叫聊天对象
class DialClickListener3 implements View.OnClickListener {

   final MessageActivity activity;

   DialClickListener3(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      int message;
      if(activity.globalData.connectionState == ConnectionState.OFFLINE
            || activity.globalData.connectionState == ConnectionState.LOGINNING
            || activity.globalData.connectionState == ConnectionState.LOGINCANCEL
            || activity.globalData.reconnecting || activity.globalData.account == AccountInfo.EMPTY
            || activity.globalData.account == null)
         message = R.string.DialogMessageConnecting;
      else if(activity.globalData.trialExpired)
         message = R.string.DialogMessageTrialExpired;
      else {
         activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.dial").putExtra("dialNum", activity.number));
         return;
      }
      new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
            .setMessage(activity.getString(message))
            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
   }
}
