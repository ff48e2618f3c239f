/*
 * Finishes the DisconnectedActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.dorrorel.android;

import android.view.View;

class DisconnectedCloseListener implements View.OnClickListener {

   final DisconnectedActivity activity;
   
   DisconnectedCloseListener(DisconnectedActivity activity) {
     this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }

}
