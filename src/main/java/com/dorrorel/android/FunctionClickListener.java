/*
 * Handles the dialer's back button, which initData attaches it to. Inside a SimpleMainActivity
 * parent it selects the "Function" tab. Otherwise it starts SimpleMainActivity when appMode is
 * nonzero, or CallLogActivity when appMode is 0.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class FunctionClickListener implements View.OnClickListener {

   final OldDialerActivity dialer;

   FunctionClickListener(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View v) {
      if (dialer.getParent() != null && dialer.getParent() instanceof SimpleMainActivity) {
         ((SimpleMainActivity) dialer.getParent()).selectTabByTag("Function");
      } else {
         Intent intent = new Intent();
         if (dialer.globalData.appMode != 0) {
            // Unlike the call-log and contact listeners, this path adds no "Id" extra.
            intent.setClass(dialer, SimpleMainActivity.class);
         } else {
            intent = new Intent(dialer, CallLogActivity.class);
         }
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
         dialer.startActivity(intent);
      }
   }

}
