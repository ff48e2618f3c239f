/*
 * Moves the old dialer to the contacts screen when clicked. Inside a SimpleMainActivity parent it
 * only selects the "Contact" tab. Otherwise it starts ContactListActivity when appMode is 0.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactClickListener implements View.OnClickListener {

   final OldDialerActivity dialer;

   ContactClickListener(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View v) {
      if (dialer.getParent() != null && dialer.getParent() instanceof SimpleMainActivity) {
         ((SimpleMainActivity) dialer.getParent()).selectTabByTag("Contact");
      } else {
         Intent intent = new Intent();
         // Any nonzero appMode goes through the tabbed main screen, passing the tab tag as the
         // "Id" extra.
         if (dialer.globalData.appMode != 0) {
            intent.setClass(dialer, SimpleMainActivity.class);
            intent.putExtra("Id", "Contact");
         } else {
            intent.setClass(dialer, ContactListActivity.class);
         }
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         dialer.startActivity(intent);
      }
   }

}
