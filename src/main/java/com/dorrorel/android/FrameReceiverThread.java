/*
 * Loop that waits on the shared receive buffer's monitor and draws one frame each time it is
 * woken, for as long as the owner's running flag stays set.
 */
package com.dorrorel.android;

class FrameReceiverThread extends Thread {
	final MonitorActivity owner;
	FrameReceiverThread(MonitorActivity aThis) {
		this.owner = aThis;
	}

	@Override
	public void run() {
		while (owner.running) {
			if (owner.rcv != null) {
				synchronized (owner.rcv) {
					try {
						owner.rcv.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// running is checked again after waking, because the monitor may have been
					// stopped during the wait.
					if (owner.running) {
						owner.monitoring = true;
						owner.surfaceView.drawFrame();
					}
				}
			}
		}
	}
}
