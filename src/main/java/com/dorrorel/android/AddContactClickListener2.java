/*
 * Opens AddContactActivity for the conversation's peer number when the bound view is clicked.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.Logger;

class AddContactClickListener2 implements View.OnClickListener {
   final MessageActivity activity;

   AddContactClickListener2(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Logger.debug("MESSAGE", "addContactListener");
      Intent it = new Intent(activity, AddContactActivity.class);
      // CLEAR_TOP reuses an AddContactActivity already in the back stack and finishes the screens
      // above it, so no second copy is stacked.
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      it.putExtra("Contact", activity.number);
      activity.startActivity(it);
   }
}
