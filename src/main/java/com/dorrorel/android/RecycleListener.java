/*
 * Passes each row view that the message list moves to its scrap heap to the message adapter's
 * recycleView.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AbsListView;

class RecycleListener implements AbsListView.RecyclerListener {
   final MessageActivity activity;

   RecycleListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMovedToScrapHeap(View view) {
      activity.messageAdapter.recycleView(view);
   }
}
