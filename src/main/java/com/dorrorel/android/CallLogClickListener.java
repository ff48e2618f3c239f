/*
 * Moves the old dialer to the call log when clicked. Inside a SimpleMainActivity parent it only
 * selects the "Calllog" tab. Otherwise it starts SimpleMainActivity with that tab id when appMode
 * is nonzero, or CallLogActivity when appMode is 0.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CallLogClickListener implements View.OnClickListener {

   final OldDialerActivity dialer;

   CallLogClickListener(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View v) {
      if (dialer.getParent() != null && dialer.getParent() instanceof SimpleMainActivity) {
         ((SimpleMainActivity) dialer.getParent()).selectTabByTag("Calllog");
      } else {
         Intent intent = new Intent();
         if (dialer.globalData.appMode != 0) {
            intent.setClass(dialer, SimpleMainActivity.class);
            intent.putExtra("Id", "Calllog");
         } else {
            // This replaces the intent created above, so the flags below are added to the new one.
            intent = new Intent(dialer, CallLogActivity.class);
         }
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         dialer.startActivity(intent);
      }
   }

}
