/*
 * Sends a word message through IofficeSendWordMsg with an empty first argument and each string
 * followed by its default-charset byte length; for example, "é" counts as two bytes in UTF-8.
 */
package com.dorrorel.android;

class WordMessageThread
extends Thread {
    final ActionReceiver owner;
    private final String message;
    private final String target;

    WordMessageThread(ActionReceiver actionReceiver, String message, String target) {
        this.owner = actionReceiver;
        this.message = message;
        this.target = target;
    }

    @Override
    public void run() {
        this.owner.service.IofficeSendWordMsg("", this.message, this.message.getBytes().length, this.target, this.target.getBytes().length);
    }
}
