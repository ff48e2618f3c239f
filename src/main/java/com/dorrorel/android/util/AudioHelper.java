/*
 * Keeps process-wide audio settings and helpers for 16-bit little-endian PCM data. It holds volume
 * levels clamped to 0–1.0, an enabled flag, a mute countdown, and music and voice-call stream
 * availability probed once when the class loads. Byte arrays are viewed as little-endian shorts,
 * either to measure what share of samples pass a loudness threshold or to scale samples in place.
 * All fields are static, so every caller reads and changes the same values.
 */
package com.dorrorel.android.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class AudioHelper {

    static boolean enabled = true;

    private static final short[] volumeSteps = { 10000, 5623, 3162 };

    /**
     * Raised by mute and lowered by unmute; it stays at zero or above.
     */
    private static int muteCount = 0;

    static int voiceDepth = 0;

    static int musicDepth = 0;

    static float musicVolume = 1.0f;

    static float voiceVolume = 1.0f;

    private static final boolean musicAvailable;

    private static final boolean voiceAvailable;

    static {
        int bufferSize;
        AudioTrack tester;

        // One minimum buffer size for 8000 Hz mono 16-bit output is computed and reused for both
        // probes; API levels above 4 use CHANNEL_OUT_MONO, older ones the earlier mono constant.
        bufferSize = AudioTrack.getMinBufferSize(8000,
                Build.VERSION.SDK_INT > 4 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // A track that fails to initialize marks its stream unavailable; each probe track is
        // released right after its state is read, so neither stays open.
        tester = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                Build.VERSION.SDK_INT > 4 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        musicAvailable = (tester.getState() == AudioTrack.STATE_INITIALIZED);
        System.out.println("MUSIC_PLAYER_AVAILABLE = " + musicAvailable);
        tester.release();

        tester = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000,
                Build.VERSION.SDK_INT > 4 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        voiceAvailable = (tester.getState() == AudioTrack.STATE_INITIALIZED);
        System.out.println("VOICE_PLAYER_AVAILABLE = " + voiceAvailable);
        tester.release();
    }

    /**
     * fraction of samples that are as loud as or louder than threshold
     * 
     * @return fraction of samples (0~1.0)
     */
    private static double countSamplesAbove(byte b[], int threshold) {

        // Any odd trailing byte is left out of the short view. Example: samples 500, -600 and 100
        // with threshold 413 count 2 of 3, giving about 0.67. An empty array divides 0 by 0 and
        // yields NaN.
        int again = 0;

        ByteBuffer byteBuffer = ByteBuffer.wrap(b);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        final int size = shortBuffer.remaining();
        short t;
        for (int i = 0; i < size; i++) {
            t = shortBuffer.get();
            // The negation is done in int, so -32768 becomes 32768 and still counts as loud.
            if (t >= threshold || -t >= threshold)
                again++;
        }
        Logger.info("AudioHelper", "count=" + again);

        return (double) again / size;
    }

    /**
     * Set music volume
     * 
     * @param value volume (0~1.0)
     */
    public static void setMusicVolume(float value) {
        // Example: 1.5 is stored as 1.0 and -0.2 as 0.
        if (value > 1.0f)
            value = 1.0f;
        if (value < 0)
            value = 0;
        AudioHelper.musicVolume = value;
    }

    public static void setEnabled(boolean enabled) {
        AudioHelper.enabled = enabled;
    }

    /**
     * 检测是否支持指定的音频流类型
     * 
     * @param streamType AudioManager.STREAM_XXX
     * @return true for support
     */
    public static boolean isPlayerAvailable2(int streamType) {
        // Returns the result of the class-load probe without opening a new track; any stream other
        // than voice call or music reports false.
        boolean ret = false;
        switch (streamType) {
            case AudioManager.STREAM_VOICE_CALL:
                ret = voiceAvailable;
                System.out.println("isPlayerAvailable(STREAM_VOICE_CALL) = " + ret);
                break;
            case AudioManager.STREAM_MUSIC:
                ret = musicAvailable;
                System.out.println("isPlayerAvailable(STREAM_MUSIC) = " + ret);
                break;
        }
        return ret;
    }

    static double calcAmp(byte b[]) {
        return countSamplesAbove(b, 413);
    }

    /**
     * Set voice volume
     * 
     * @param value volume (0~1.0)
     */
    public static void setVoiceVolume(float value) {
        // Clamped the same way as setMusicVolume: 1.5 becomes 1.0 and -0.2 becomes 0.
        if (value > 1.0f)
            value = 1.0f;
        if (value < 0)
            value = 0;
        voiceVolume = value;
    }

    /**
     * 按指定的比例调节音频量
     * 
     * @param b 音频数据
     * @param p 调节比例(0~1.0)
     * @param length 调节区域的长度
     */
    static void scaleVolume(byte b[], float p, int length) {
        // The length is in bytes and is capped at the array length, so length/2 samples are scaled
        // in place. The compound multiply narrows the float result back to short by truncation.
        // Example: 1001 at p 0.5 becomes 500, and -1001 becomes -500. A null array or a
        // non-positive length changes nothing.
        final int totalLength;
        short amp;
        if (b == null)
            return;

        totalLength = b.length;
        if (length >= totalLength)
            length = totalLength;

        ByteBuffer byteBuffer = ByteBuffer.wrap(b);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

        for (int i = 0; i < length / 2; i++) {
            amp = shortBuffer.get(i);
            amp *= p;
            shortBuffer.put(i, amp);
        }
    }

    static void mute() {
        // Raises the count to at least 13, and adds one if it is already there. Example: mute()
        // from 0 sets 13, so the next 13 unmute calls return false and the 14th returns true.
        if (muteCount < 13) {
            muteCount = 13;
        } else {
            muteCount++;
        }
    }

    static boolean unmute() {
        // Returns false while any mute count remains, using up one step per call, and true once
        // the count is zero.
        if (muteCount > 0) {
            Logger.info("AudioHelper", "mute");
            muteCount--;
            return false;
        } else {
            Logger.info("AudioHelper", "not mute");
            return true;
        }
    }
}
