/*
 * Closes the message screen by finishing MessageActivity on click.
 */
package com.dorrorel.android;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
   final MessageActivity activity;

   CloseClickListener3(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
