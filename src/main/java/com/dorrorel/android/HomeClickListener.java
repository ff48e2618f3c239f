/*
 * Returns to the home screen for the current app mode: appMode 0 opens MainActivity, and any other
 * value opens SimpleMainActivity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
   final MessageActivity activity;

   HomeClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent it = new Intent();
      
      if(activity.globalData.appMode == 0)
         it.setClass(activity, MainActivity.class);
      else
         it.setClass(activity, SimpleMainActivity.class);
      
      // CLEAR_TOP brings an existing home instance forward and finishes the screens above it, so
      // going home does not pile up activities.
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      activity.startActivity(it);
   }
}
