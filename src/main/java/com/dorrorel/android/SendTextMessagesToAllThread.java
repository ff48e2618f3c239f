/*
 * Sends one text to each recipient in turn via SendTextMsgExten, passing 2 and 3 as the last two
 * arguments, with no logging.
 */
package com.dorrorel.android;

import java.util.ArrayList;

class SendTextMessagesToAllThread
extends Thread {
    final ActionReceiver owner;
    private final ArrayList recipients;
    private final String text;

    SendTextMessagesToAllThread(ActionReceiver actionReceiver, ArrayList arrayList, String text) {
        this.owner = actionReceiver;
        this.recipients = arrayList;
        this.text = text;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.recipients.size(); ++i) {
            this.owner.service.SendTextMsgExten((String)this.recipients.get(i), this.text, 2, 3);
            try {
                // Sends are spaced 1000 ms apart; a caught interrupt ends only the current pause,
                // not the loop.
                this.sleep(1000L);
                continue;
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }
}
