/*
 * Provides reusable byte arrays for camera preview frames, capped at 15 arrays in all. acquire
 * hands out a free array, grows the pool while it is below the cap, and once at the cap reclaims
 * the oldest array still in use. release returns an array to the free queue only if it came from
 * this pool and is currently handed out. clear empties both queues and nulls them, after which
 * release returns false.
 */
package com.dorrorel.android.util;

import java.util.LinkedList;
import java.util.Queue;

public class PreviewBufferPool {
	int bufferSize;
	private int allocatedCount;
	private Queue freeBuffers;
	private LinkedList usedBuffers;

	public PreviewBufferPool(int bufferSize) {
		this(bufferSize, 3);
	}

	public PreviewBufferPool(int bufferSize, int count) {
		int realCount = count;
		// Requests above 15 are cut to 15; for example, 20 gives 15 preallocated arrays.
		if (realCount > 15) {
			realCount = 15;
		}
		this.bufferSize = bufferSize;
		freeBuffers = new LinkedList();
		usedBuffers = new LinkedList();
		for (int i = 0; i < realCount; i++) {
			freeBuffers.offer(new byte[bufferSize]);
		}
		allocatedCount = realCount;
	}

	public synchronized boolean release(byte[] data) {
		// Arrays compare by identity, so only the very array object that was handed out is
		// accepted back.
		return freeBuffers != null
				&& usedBuffers != null
				&& data != null
				&& data.length == bufferSize
				&& !freeBuffers.contains(data)
				&& usedBuffers.contains(data)
				&& usedBuffers.remove(data)
				&& freeBuffers.offer(data);
	}
	
	public synchronized byte[] acquire() {
		byte[] buffer = (byte[]) freeBuffers.poll();
		if (buffer == null) {
			if (allocatedCount < 15) {
				buffer = new byte[bufferSize];
				allocatedCount++;
			}
			else {
				buffer = (byte[]) usedBuffers.poll();
			}
		}
		usedBuffers.offer(buffer);
		return buffer;
	}

	public void clear() {
		freeBuffers.clear();
		usedBuffers.clear();
		freeBuffers = null;
		usedBuffers = null;
	}
}
