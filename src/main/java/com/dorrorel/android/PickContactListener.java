/*
 * Opens ContactMessagePickerActivity so the user can choose a contact to send.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class PickContactListener implements View.OnClickListener {
   final MessageActivity activity;

   PickContactListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent it = new Intent(activity, ContactMessagePickerActivity.class);
      it.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      // The result returns to the activity's onActivityResult under request code 6.
      activity.startActivityForResult(it, 6);
   }
}
