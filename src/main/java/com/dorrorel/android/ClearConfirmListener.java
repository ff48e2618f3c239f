/*
 * Handles OK in the clear-conversation dialog by deleting the conversation between the account
 * number and the peer number, then reloading the message list.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.MessageHelper;

class ClearConfirmListener implements DialogInterface.OnClickListener {
   final ClearMessagesClickListener owner;

   ClearConfirmListener(ClearMessagesClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      MessageHelper.deleteConversation(owner.activity
            , owner.activity.globalData.account.number, owner.activity.number);
      // The reload comes after the deletion so the list stops showing removed messages.
      owner.activity.reloadMessages();
   }
}
