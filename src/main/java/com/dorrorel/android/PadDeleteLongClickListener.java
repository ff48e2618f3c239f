/*
 * Clears the whole dialed number on a long press of the delete pad key and reports the event as
 * handled. Any other view returns false, so normal long-press handling continues.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class PadDeleteLongClickListener implements View.OnLongClickListener {

   final OldDialerActivity dialer;

   PadDeleteLongClickListener(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public boolean onLongClick(View view) {
      boolean isHandled = true;
      switch (view.getId()) {
      case R.id.ButtonPadDelete:
         dialer.numberText.setText("");
         break;
         
      default:
         isHandled = false;
         break;
      }

      return isHandled;
   }

}
