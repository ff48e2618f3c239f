/*
 * Wraps one AudioCapture, chosen by Android API level the first time Init2 runs, and passes start,
 * read and stop calls through to it. Close and Read do nothing, or return null, until Init2 has
 * created the capture object.
 */
package com.dorrorel.android;

import android.os.Build;

import com.dorrorel.android.util.AudioCapture;
import com.dorrorel.android.util.AudioRecordCapture;
import com.dorrorel.android.util.EffectsAudioCapture;

/**
 * 负责调用语音采集对象
 */
public class Saudioclient {

	/** 提供音频采集对象 */
	private AudioCapture audioClient;
	/**
	 * 为true时跳过对采集数据的复制
	 */
	public static boolean skipCopy = false;

	/**
	 * 关闭音频采集
	 */
	public void Close() {
		// Does nothing if Init2 has never run.
		if (audioClient != null)
			audioClient.stop();
	}

	/**
	 * 初始化音频采集
	 * 
	 * @param sampleRate
	 *            采样率
	 */
	public void Init2(int sampleRate) {
		// Uses a channel count of 3 when none is given.
		Init2(sampleRate, 3);
	}

	/**
	 * 初始化音频采集的详细内容，按系统版本选择采集实现
	 * 
	 * @param sampleRate
	 *            采样率
	 * @param channelCount
	 *            音频通道
	 */
	public void Init2(int sampleRate, int channelCount) {
		// The capture object is created only once. Later Init2 calls reuse it and call start again
		// with the new arguments.
		if (audioClient == null) {
			// API levels below 16 use AudioRecordCapture, and 16 or higher use
			// EffectsAudioCapture.
			if (Build.VERSION.SDK_INT < 16) {
				audioClient = new AudioRecordCapture();
			} else {
				audioClient = new EffectsAudioCapture();
			}
		}
		if (audioClient != null)
			audioClient.start(sampleRate, channelCount);
	}

	/**
	 * 从音频采集队列获取采集到的音频内容
	 * 
	 * @return 音频内容
	 */
	public byte[] Read() {
		// Returns null when there is no capture object or the read yields nothing.
		byte data[] = null;
		if (audioClient != null)
			data = audioClient.read();
		if (data != null) {
			byte[] tempArray = new byte[data.length];
			if (!skipCopy)
				System.arraycopy(data, 0, tempArray, 0, data.length);
		}
		return data;
	}

}// Saudioclient
