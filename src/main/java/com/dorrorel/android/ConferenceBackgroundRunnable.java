/*
 * Main-thread task that sets the local image view's background to the video background. It is
 * posted by the conference loop thread because views may only be changed on the UI thread.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;

class ConferenceBackgroundRunnable implements Runnable {

    final ConferenceLoopThread owner;

    ConferenceBackgroundRunnable(ConferenceLoopThread owner) { this.owner = owner; }

    public void run() {
        owner.activity.localImageView.setBackgroundResource(R.drawable.videobackground);
    }
}
