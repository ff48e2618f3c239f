/*
 * Plays PCM audio through an AudioPlayer, creating an AudioTrackPlayer when none exists. Init2
 * starts playback with the global stream type and adds the object to a shared static set; Close
 * removes it and stops the player. Write ignores calls made before any Init2 or with a null
 * buffer. When the static clearOnWrite flag is set, Write zeroes the buffer first, so silence is
 * played.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.AudioPlayer;
import com.dorrorel.android.util.AudioTrackPlayer;
import com.dorrorel.android.util.GlobalData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Audioplay {
	/**
	 * Raw static set of objects that have run Init2 and not yet Close; HashSet ignores duplicate
	 * adds.
	 */
	static Set instances = new HashSet();
	public static boolean clearOnWrite;
	int sampleRate;
	int channelCount;
	public static void startThread(int sleep) {
		new AudioplayThread(sleep).start();
	}

	private AudioPlayer player;

	/**
	 * Reuses an existing player, so calling Init2 again restarts the same player with new
	 * settings.
	 */
	final void startPlayer(int sampleRate, int channel, int streamType) {
		if (player == null)
			player = new AudioTrackPlayer();
		this.sampleRate = sampleRate;
		this.channelCount = channel;
		player.start(sampleRate, channel, streamType);
	}

	private void stopPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	public void Close() {
		instances.remove(this);
		stopPlayer();
	}

	/**
	 * 音频初始化
	 * 
	 * @param samplerate
	 *            采样率
	 */
	public void Init2(int samplerate) {
		Init2(samplerate, 3);
	}

	/**
	 * 音频初始化2
	 * 
	 * @param samplerate
	 *            采样率
	 * @param channelCount
	 */
	public void Init2(int samplerate, int channelCount) {
		startPlayer(samplerate, channelCount, GlobalData.streamType);
		instances.add(this);
	}

	/**
	 * 传入音频
	 * 
	 * @param pcm
	 *            传入音频内容
	 * @param length
	 *            长度
	 */

	public void Write(byte[] pcm, int length) 
	{
		if(player == null)
		{
			return;
		}
		if(pcm == null)
		{
			return;
		}
		if (Audioplay.clearOnWrite) {
			// Zeroing works on the caller's array in place, so the caller's audio data is also
			// overwritten.
			Arrays.fill(pcm, (byte) 0);
		}
		player.write(pcm, length);
	}
}
