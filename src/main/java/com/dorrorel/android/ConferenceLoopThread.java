package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class ConferenceLoopThread extends Thread {

    final ConferenceActivity activity;

    ConferenceLoopThread(ConferenceActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        while (activity.running) {
            if (activity.rcv != null) {
                synchronized (activity.rcv) {
                    try {
                        activity.rcv.wait();
                        Logger.log("CONFERENCE", "rcv wait!");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!activity.running) {
                        break;
                    }
                    Logger.log("CONFERENCE", "rcv!");

                    if (activity.recordingEnabled) {
                        if (!activity.speakRequested) {
                            activity.speakRequested = true;
                            activity.handler3.post(new ConferenceBackgroundRunnable(this));
                        }
                    }

                    activity.localImageView.drawFrame();
                }
            }
        }
    }
}
