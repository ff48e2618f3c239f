/*
 * Contract for a PCM sink: start on a stream type, write buffers, then stop.
 */
package com.dorrorel.android.util;

public interface AudioPlayer {


    public void start(int sampleRate, int channels, int streamType);

    public void write(byte[] data, int length);

    public void stop();

}
