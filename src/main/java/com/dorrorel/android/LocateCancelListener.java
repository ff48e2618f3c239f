/*
 * Stops the running location lookup when the user cancels the locating progress dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class LocateCancelListener implements DialogInterface.OnCancelListener {
   final LocateClickListener owner;

   LocateCancelListener(LocateClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      // session is checked for null before it is stopped.
      if(owner.activity.session != null)
         owner.activity.session.stop();
   }
}
