/*
 * Runs the action of whichever entry the user taps in the camera dialog that
 * CameraMenuClickListener builds.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CameraChoiceListener implements DialogInterface.OnClickListener {
   final CameraMenuClickListener owner;
   private final List<ChoiceItem> items;

   CameraChoiceListener(CameraMenuClickListener owner, List<ChoiceItem> items) {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // which is the tapped row index; it is valid here because the dialog's adapter was filled
      // from this same list.
      ChoiceItem item = items.get(which);
      item.getAction().refresh();
   }
}
