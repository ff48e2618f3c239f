package com.dorrorel.android;

import android.hardware.Camera;

import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.Logger;

class PreviewFrameCallback implements Camera.PreviewCallback {
	final MonitoredActivity activity;
	float frameRate;

	PreviewFrameCallback(final MonitoredActivity activity) {
		super();
		this.activity = activity;
		// -1 means no rate has been chosen yet, so callers fall back to previewRate.
		this.frameRate = -1.0F;
	}

	void setFrameRate(final float rate) {
		this.frameRate = rate;
	}

	/**
	 * Bands 20, 30 and 55 get fixed rates. Other bands scale by size cap and CPU, and fewer than
	 * four cores gets the lower rate.
	 */
	void chooseFrameRate(final int band, final int sizeCap) {
		switch (band) {
		case 20:
			this.frameRate = 2.0F;
			break;
		case 30:
		case 55:
			this.frameRate = 3.0F;
			break;
		default:
			if (sizeCap > 4) {
				if (CpuInfo.getCoreCount() < 4) {
					this.frameRate = 3.0F;
				} else {
					this.frameRate = 5.0F;
				}
			} else if (sizeCap > 3) {
				if (CpuInfo.getCoreCount() < 4) {
					this.frameRate = 4.0F;
				} else {
					this.frameRate = 8.0F;
				}
			} else if (CpuInfo.isHighPerformance()) {
				if (CpuInfo.getCoreCount() < 4) {
					this.frameRate = 8.0F;
				} else {
					this.frameRate = 15.0F;
				}
			} else {
				final long freq = CpuInfo.getMaxFrequency();
				if (freq > 1000000L) {
					this.frameRate = 6.0F;
				} else {
					this.frameRate = 5.0F;
				}
			}

			break;
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		// enabled is cleared on every frame, so FrameTimerRunnable skips its retry while frames
		// keep arriving.
		this.activity.enabled = false;
		try {
			if (data == null) {
				Logger.debug("MONITORED", "########  data is null ");
			} else {
				Logger.debug("MONITORED", "capture");

				if ((this.activity.restartPending)
						&& (this.activity.running)) {
					// The next autoFocusTask is due one frame period after startTime. For example,
					// frameRate 4 gives startTime + 250 ms.
					if (this.frameRate <= 0) {
						if (this.activity.previewRate <= 0) {
							this.activity.mainHandler
									.post(this.activity.autoFocusTask);
						} else {
							this.activity.mainHandler.postAtTime(
									this.activity.autoFocusTask,
									this.activity.startTime
											+ 1000
											/ this.activity.previewRate);
						}
					} else {
						this.activity.mainHandler.postAtTime(
								this.activity.autoFocusTask,
								this.activity.startTime
										+ (long) (1000.0f / this.frameRate));
					}
					this.activity.sendData(data,
							this.activity.previewWidth,
							this.activity.previewHeight,
							this.activity.previewFormat);
				}
				// The buffer is handed back for reuse even when the frame is not sent.
				this.activity.camera.addCallbackBuffer(data);
			}
		} catch (final Exception e) {
			System.out
					.println("################   com.dorrorel.android exep   #######");
			Logger.error("System.out", e.toString());
		}
	}
}
