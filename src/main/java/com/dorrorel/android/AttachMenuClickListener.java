/*
 * On click, shows a chooser dialog with two entries for attaching a video or an audio message.
 * Each entry pairs a label with an action. The same list fills both the adapter that draws the
 * rows and the AttachChoiceListener that runs the chosen action.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class AttachMenuClickListener implements View.OnClickListener {
   final MessageActivity activity;

   AttachMenuClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
      // Row position in the dialog is used directly as the index into this list, so the order in
      // which items are added is the order shown.
      List<ChoiceItem> items = new ArrayList<ChoiceItem>();
      items.add(new ChoiceItem(activity.getString(R.string.DialogMessageVideo)
         , new VideoMessageAction(this)));
      items.add(new ChoiceItem(activity.getString(R.string.DialogMessageMusic)
         , new AudioMessageAction(this)));
      adapter.setItems(items);
      new AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.DialogMessageChoose))
            .setAdapter(adapter, new AttachChoiceListener(this, items))
            .show();
   }
}
