package com.dorrorel.android;

class AutoScrollRunnable implements Runnable {

   final FastAudioMeetingSettingsActivity activity;

   AutoScrollRunnable(FastAudioMeetingSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if (activity.hasChanges) {
         activity.scrollView.scrollBy(0, -10);
      } else if (activity.isSaving) {
         activity.scrollView.scrollBy(0, 10);
      }
      activity.scrollHandler.postDelayed(this, 100);
   }

}
