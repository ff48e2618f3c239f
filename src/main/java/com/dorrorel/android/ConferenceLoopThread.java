/*
 * Worker thread that draws one frame into the local image view each time another thread notifies
 * on the activity's rcv object. It stops once running is false.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class ConferenceLoopThread extends Thread {

    final ConferenceActivity activity;

    ConferenceLoopThread(ConferenceActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        // While rcv is null, the loop checks again at once without blocking.
        while (activity.running) {
            if (activity.rcv != null) {
                synchronized (activity.rcv) {
                    try {
                        // wait releases the rcv lock until a notify arrives. The running check
                        // after it lets a notify sent at shutdown end the loop without drawing.
                        activity.rcv.wait();
                        Logger.info("CONFERENCE", "rcv wait!");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!activity.running) {
                        break;
                    }
                    Logger.info("CONFERENCE", "rcv!");

                    if (activity.otherSpeaking) {
                        // speakRequested makes the background switch happen once, on the first
                        // frame after another party starts speaking. The switch is posted because
                        // views belong to the main thread.
                        if (!activity.speakRequested) {
                            activity.speakRequested = true;
                            activity.mainHandler.post(new ConferenceBackgroundRunnable(this));
                        }
                    }

                    activity.localImageView.drawFrame();
                }
            }
        }
    }
}
