/*
 * Broadcasts a group-update intent with extra "new" set to true, then closes the add-group screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class GroupUpdateDialogListener implements DialogInterface.OnClickListener {
   final AddGroupClickListener owner;

   GroupUpdateDialogListener(AddGroupClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Runs for whichever dialog button it is attached to; which is not checked.
      owner.addGroupActivity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact.group")
            .putExtra("new", true));
      owner.addGroupActivity.finish();
   }
}
