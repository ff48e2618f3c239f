/*
 * Finishes the ExceptionActivity it was built with whenever the view it is attached to is clicked.
 */
package com.dorrorel.android;

import android.view.View;

class ExceptionCloseListener implements View.OnClickListener {
   
   final ExceptionActivity activity;

   ExceptionCloseListener(ExceptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }

}
