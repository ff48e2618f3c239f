/*
 * Opens the smiley panel as a full-width popup placed above the clicked view; a second click while
 * it is showing does nothing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class PopupMenuClickListener implements View.OnClickListener {
   final MessageActivity activity;

   PopupMenuClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(activity.smilesPopup != null && activity.smilesPopup.isShowing())
         return;

      float density = activity.getResources().getDisplayMetrics().density;
      // The popup is 190 dp tall, e.g. 380 px at density 2.0.
      int popHeight = (int) (190 * density);

      activity.smilesPopup = new PopupWindow(activity.smilesView);
      activity.smilesPopup.setBackgroundDrawable(activity.getResources()
            .getDrawable(R.drawable.popbackground));
      activity.smilesPopup.setAnimationStyle(R.style.PopUpDropDownUp);
      activity.smilesPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      activity.smilesPopup.setHeight(popHeight);
      activity.smilesPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
      // Focusable lets the popup take touch and key events, so Back can close it.
      activity.smilesPopup.setFocusable(true);
      // The y offset moves the popup from below the anchor to above it: for a 100 px button and a
      // 380 px popup, y is -480.
      activity.smilesPopup.showAsDropDown(v, 0, -v.getHeight() - popHeight);
   }
}
