/*
 * Moves the head of moveQueue to the tail of statusQueue on a separate thread, skipping a null
 * entry.
 */
package com.dorrorel.android;

class MoveQueueThread extends Thread {
	final MoveQueueRunnable runnable;
	MoveQueueThread(MoveQueueRunnable runnable) {
		super();
		this.runnable = runnable;
	}
	@Override
	public void run() {
		String accessCode = runnable.service.globalData.moveQueue.removeFirst();
		if(accessCode!=null){
			runnable.service.globalData.statusQueue.addLast(accessCode);
		}
	}
	
}
