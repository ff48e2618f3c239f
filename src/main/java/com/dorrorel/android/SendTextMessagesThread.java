/*
 * Sends the same text to each recipient in list order through SendTextMsgExten with 2 and 1 as the
 * last two arguments, logging each recipient first.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

import java.util.ArrayList;

class SendTextMessagesThread
extends Thread {
    final ActionReceiver owner;
    private final ArrayList recipients;
    private final String text;

    SendTextMessagesThread(ActionReceiver actionReceiver, ArrayList arrayList, String text) {
        this.owner = actionReceiver;
        this.recipients = arrayList;
        this.text = text;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.recipients.size(); ++i) {
            Logger.debug("INTERACTION", "111111111111   " + (String)this.recipients.get(i));
            this.owner.service.SendTextMsgExten((String)this.recipients.get(i), this.text, 2, 1);
            try {
                // The one-second pause follows every send, including the last. A caught interrupt
                // only cuts that pause short, and the loop moves on to the next recipient.
                this.sleep(1000L);
                continue;
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }
}
