/*
 * Plays 16-bit mono PCM on a streaming AudioTrack opened for a given stream type, adjusting each
 * buffer before writing it. start opens and plays the track at full stereo volume, write prepares
 * a copy of the data, and stop releases the track. Release, volume setup and writes each lock the
 * track so they do not interleave across threads.
 */
package com.dorrorel.android.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.dorrorel.android.audio.AudioRouteChecker;

import java.util.Arrays;

public class AudioTrackPlayer implements AudioPlayer {
    protected AudioTrack track;

    protected int bufferSize = 0;

    /**
     * -1 means no open track; write compares it with STREAM_MUSIC to decide whether the level
     * check runs.
     */
    private int streamType = -1;

    @Override
    public void stop() {
        if (track != null) {
            synchronized (track) {
                track.release();
            }

            track = null;
            streamType = -1;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void start(int sampleRate, int channels, int streamType) {

        stop();

        // 16-bit samples, 20 ms frame
        int frameSize = (sampleRate * 16 / 8) * 20 / 1000 * channels;

        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        if (Build.VERSION.SDK_INT > 4) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        }
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        // At 16000 Hz mono a frame is 32000*20/1000 = 640 bytes, so the buffer is never under 960
        // bytes.
        if (bufferSize < (frameSize * 3 / 2)) {
            bufferSize = frameSize * 3 / 2;
        }
        track = new AudioTrack(streamType, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                AudioTrack.MODE_STREAM);
        // On failure the track is released and streamType stays -1, so later writes skip the
        // track.
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            System.err.println("wtf, STATE_UNINITIALIZED?");
            stop();
            return;
        }
        this.streamType = streamType;
        synchronized (track) {
            track.setStereoVolume(AudioTrack.getMaxVolume(),
                    AudioTrack.getMaxVolume());
            track.play();
        }
    }

    @Override
    public void write(byte[] data, int length) {
        byte[] ampData = new byte[length];
        try {
            AudioManager manager = GlobalData.getInstance().getAudioManager();
            if(AudioHelper.enabled && streamType == AudioManager.STREAM_MUSIC && !manager.isBluetoothA2dpOn()
                    && !AudioRouteChecker.isRouteActive(manager)){
                double amp = AudioHelper.calcAmp(data);

                // A level at or above one third calls mute; below 0.125 the caller's own array is
                // zeroed in place before copying; levels in between pass unchanged.
                if(amp >= 0.3333333333333333){
                    AudioHelper.mute();
                }else if( amp < 0.125){
                    Arrays.fill(data, (byte)0);
                }

                System.arraycopy(data, 0, ampData, 0, length);
            }else{
                System.arraycopy(data, 0, ampData, 0, length);
            }
            // Scaling with the music volume works on the copy only, and only while A2DP and the
            // checked route are both off.
            if(!manager.isBluetoothA2dpOn() && !AudioRouteChecker.isRouteActive(manager)) {
                AudioHelper.scaleVolume(ampData, AudioHelper.musicVolume, ampData.length);
            }


            // Null after stop or a failed start, in which case the prepared data is dropped.
            if (track != null) {
                synchronized (track) {
                    track.write(ampData, 0, length);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

}
