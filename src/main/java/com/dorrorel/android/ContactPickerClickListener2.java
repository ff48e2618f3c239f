/*
 * Opens ContactPickerActivity so the user can choose a contact.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactPickerClickListener2 implements View.OnClickListener {
   final MessageActivity activity;

   ContactPickerClickListener2(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent it = new Intent(activity, ContactPickerActivity.class);
      it.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      // The result returns to the activity's onActivityResult under request code 14.
      activity.startActivityForResult(it, 14);
   }
}
