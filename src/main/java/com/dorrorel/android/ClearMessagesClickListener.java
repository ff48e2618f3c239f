/*
 * Asks for confirmation before clearing the current conversation; only the OK button reaches
 * ClearConfirmListener, which does the deletion.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class ClearMessagesClickListener implements View.OnClickListener {
   final MessageActivity activity;

   ClearMessagesClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Cancel has a null listener, so pressing it only closes the dialog and nothing is deleted.
      new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
            .setMessage(R.string.DialogMessageClearMessage)
            .setPositiveButton(activity.getString(R.string.DialogButtonOK)
               , new ClearConfirmListener(this))
            .setNegativeButton(activity.getString(R.string.DialogButtonCancel)
               , null).show();
   }
}
