/*
 * Background thread that starts playback on every non-null Audioplay instance. It passes each
 * instance's own sample rate and channel count, plus the level given at construction.
 */
package com.dorrorel.android;

import java.util.Set;

/**
 * 开始播放线程
 * 
 */
class AudioplayThread extends Thread {
	/**
	 * 传给播放器的参数
	 */
	private final int level;

	/**
	 * @param level
	 *            传给播放器的参数
	 */
	AudioplayThread(final int level) {
		this.level = level;
	}

	@Override
	public void run() {
		for (final Audioplay instance : (Set<Audioplay>) Audioplay.instances) {
			if (instance != null) {
				instance.startPlayer(instance.sampleRate,
						instance.channelCount, this.level);
			}
		}
	}
}
