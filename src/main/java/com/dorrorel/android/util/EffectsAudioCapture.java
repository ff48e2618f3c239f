/*
 * Adds the platform echo canceler and noise suppressor to the shared recorder's audio session
 * after a normal start, and releases them on stop. Because super.start calls stop, this override
 * runs first and releases effects from an earlier start.
 */
package com.dorrorel.android.util;

import android.annotation.SuppressLint;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

@SuppressLint("NewApi")
public class EffectsAudioCapture extends AudioRecordCapture {
    AcousticEchoCanceler echoCanceler;
    NoiseSuppressor noiseSuppressor;

    @Override
    public void start(int sampleRate, int channels) {
        super.start(sampleRate, channels);

        // If no source initialized, no effects are attached.
        if(recorder != null){
            int session = recorder.getAudioSessionId();
            if(AcousticEchoCanceler.isAvailable()){
                echoCanceler = AcousticEchoCanceler.create(session);
                if(echoCanceler != null && !echoCanceler.getEnabled()){
                    echoCanceler.setEnabled(true);
                }
            }
            if(NoiseSuppressor.isAvailable()){
                noiseSuppressor = NoiseSuppressor.create(session);
                if(noiseSuppressor != null && !noiseSuppressor.getEnabled()){
                    noiseSuppressor.setEnabled(true);
                }
            }
        }
    }


    @Override
    public void stop(){
        super.stop();
        // The recorder is released before its effects.
        if(echoCanceler != null) {
            echoCanceler.release();
        }

        if(noiseSuppressor != null){
            noiseSuppressor.release();
        }
    }
}
