/*
 * Scrolls the message list to its end by selecting the position equal to the item count.
 */
package com.dorrorel.android;

class ScrollToBottomRunnable implements Runnable {
   final MessageActivity activity;

   ScrollToBottomRunnable(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.messageList.setSelection(activity.messageList.getCount());
   }
}
