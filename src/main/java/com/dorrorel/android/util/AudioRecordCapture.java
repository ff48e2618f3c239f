/*
 * Records 16-bit PCM in 20 ms frames into one shared AudioRecord and hands each frame out as a
 * fresh array, silenced or rescaled depending on the audio route. start opens the recorder, read
 * pulls a frame through the reusable buffer, and stop releases it.
 */
package com.dorrorel.android.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.dorrorel.android.audio.AudioRouteChecker;

import java.util.Arrays;

public class AudioRecordCapture implements AudioCapture {

    /**
     * Static, so one recorder is shared by every instance; the source loop in start only runs
     * while it is null, which is why start calls stop first.
     */
    protected static AudioRecord recorder;

    protected int bufferSize;

    protected byte[] buffer;

    @SuppressWarnings("deprecation")
    @Override
    public void start(int sampleRate, int channels) {

        stop();

        // 16-bit samples, 20 ms frame
        int frameSize = (sampleRate * 16 / 8) * 20 / 1000 * channels;

        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        if (Build.VERSION.SDK_INT > 4) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        }

        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        // The recorder buffer is at least one and a half frames: at 8000 Hz mono a frame is
        // 16000*20/1000 = 320 bytes, so the floor is 480.
        if (bufferSize < (frameSize * 3 / 2)) {
            bufferSize = frameSize * 3 / 2;
        }

        // try the microphone first, then the default source
        for (int sourceIdx = 0, sources[] = {
                MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.DEFAULT }; recorder == null
                && sourceIdx < sources.length; ++sourceIdx) {
            if (sources[sourceIdx] > MediaRecorder.getAudioSourceMax()) {
                continue;
            }
            recorder = new AudioRecord(sources[sourceIdx], sampleRate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            // A recorder that failed to initialize is released and cleared so the loop condition
            // lets the next source be tried.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                recorder = null;
                continue;
            }
            // The larger size was only for constructing the recorder; each read then takes exactly
            // one frame, the length of the returned array.
            bufferSize = frameSize;
            buffer = new byte[bufferSize];
            recorder.startRecording();
        }
    }

    @Override
    public byte[] read() {
        byte[] ampData = new byte[bufferSize];
        try {
            recorder.read(buffer, 0, bufferSize);
            AudioManager manager = GlobalData.getInstance().getAudioManager();
            // If the helper is enabled and neither A2DP nor the checked route is active, a failed
            // unmute turns the frame into silence.
            if(AudioHelper.enabled  && !manager.isBluetoothA2dpOn()
                    && !AudioRouteChecker.isRouteActive(manager)){
                if(!AudioHelper.unmute()){
                    Arrays.fill(buffer, (byte)0);
                }
            }

            System.arraycopy(buffer, 0, ampData, 0, buffer.length);
            if(!manager.isBluetoothA2dpOn() && !AudioRouteChecker.isRouteActive(manager)) {
                AudioHelper.scaleVolume(ampData, AudioHelper.voiceVolume, ampData.length);
            }
        }catch (Exception e) {
            Logger.error("err : \n"," read err 1  \n");
            e.printStackTrace();
        }
        return ampData;

    }

    @Override
    public void stop() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
