/*
 * Contract for a PCM capture source: start with a rate and channel count, read frames, then stop.
 */
package com.dorrorel.android.util;

public interface AudioCapture {
    public void start(int sampleRate, int channels) ;

    public byte[] read() ;

    public void stop();

}
