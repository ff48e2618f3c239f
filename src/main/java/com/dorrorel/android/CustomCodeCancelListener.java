/*
 * Closes the custom country-code dialog when its cancel button is pressed, leaving the dialer's
 * country settings as they were.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CustomCodeCancelListener implements DialogInterface.OnClickListener {

   final SelectOtherCountryCallback callback;

   CustomCodeCancelListener(SelectOtherCountryCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

}
