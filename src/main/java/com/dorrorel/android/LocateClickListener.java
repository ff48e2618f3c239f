/*
 * Starts finding the device location. It closes the smiley popup if it is open, shows a cancelable
 * spinner dialog, then creates and starts a LocationFinder. The dialog and the session are kept in
 * MessageActivity fields, which is how LocateCancelListener reaches the session to stop it.
 */
package com.dorrorel.android;

import android.app.ProgressDialog;
import android.view.View;

import com.dorrorel.android.location.LocationFinder;
import com.dorrorel.android.phonecall.R;

class LocateClickListener implements View.OnClickListener {
   final MessageActivity activity;

   LocateClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(activity.smilesPopup != null && activity.smilesPopup.isShowing())
         activity.smilesPopup.dismiss();

      activity.progressDialog = new ProgressDialog(activity);
      activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      activity.progressDialog.setMessage(activity.getString(R.string.TextViewLocating));
      activity.progressDialog.setIndeterminate(false);
      // Cancelable lets Back dismiss the dialog, and that cancel triggers LocateCancelListener.
      activity.progressDialog.setCancelable(true);
      activity.progressDialog.setOnCancelListener(new LocateCancelListener(this));
      activity.progressDialog.show();
      activity.session = new LocationFinder(activity);
      activity.session.start();
   }
}
