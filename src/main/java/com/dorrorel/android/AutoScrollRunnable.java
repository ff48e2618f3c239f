/*
 * Scrolls the activity's scroll view 10 pixels up or down every 100 ms while the matching hold
 * flag is set. It reposts itself whether or not a flag is set, so the loop keeps running until it
 * is removed from the handler.
 */
package com.dorrorel.android;

class AutoScrollRunnable implements Runnable {

   final FastAudioMeetingSettingsActivity activity;

   AutoScrollRunnable(FastAudioMeetingSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if (activity.scrollUpHeld) {
         activity.scrollView.scrollBy(0, -10);
      } else if (activity.scrollDownHeld) {
         activity.scrollView.scrollBy(0, 10);
      }
      activity.scrollHandler.postDelayed(this, 100);
   }

}
