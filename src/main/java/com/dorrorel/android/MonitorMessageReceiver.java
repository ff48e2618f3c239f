package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;

public class MonitorMessageReceiver extends BroadcastReceiver {
	final MonitoredActivity activity;

	public MonitorMessageReceiver(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		final Bundle extras = intent.getExtras();

		// End and hangup both tear down. When connectFailed is set, the activity stays open so the
		// error dialog's OK button finishes it.
		if ((action.equals("com.dorrorel.android.phonecall.msg.Monitor.end"))
				|| (action.equals("com.dorrorel.android.phonecall.msg.Monitor.hangup"))) {
			// The sticky broadcast is removed so it is not redelivered to a later registration.
			this.activity.removeStickyBroadcast(intent);
			this.activity.countDownView.cancel();
			this.activity.shutdown();
			if (!this.activity.connectFailed) {
				this.activity.finish();
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.connect")) {
			this.activity.removeStickyBroadcast(intent);
			this.activity.countDownView.cancel();
			final int result = extras.getInt("result");
			// 40104 marks a failed connect. Any other result starts the call timer.
			if (result == 40104) {
				this.activity.connectFailed = true;
				this.activity.closeButton.performClick();
				this.activity.chronometer.stopCounting();
				new AlertDialog.Builder(this.activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogMessageAvConnectFailed)
						.setPositiveButton(R.string.DialogButtonOK,
								new ConnectFailedOkListener(this)).show();
			} else {
				// Without a time extra, the timer starts from now.
				final long time = intent.getLongExtra("time",
						SystemClock.elapsedRealtime());
				this.activity.chronometer.setBase(time);
				this.activity.chronometer.startCounting();
				// 40102 switches the chronometer to a seconds format.
				if (result == 40102) {
					this.activity.showSeconds = true;
					this.activity.chronometer.setFormat("%s(s)");
				}

				this.activity.restartPending = true;
				this.activity.surfaceView.setVisibility(View.GONE);
				this.activity.surfaceView.setVisibility(View.VISIBLE);
				this.activity.backgroundView.setVisibility(View.GONE);
				this.activity.buttonGroup.setBackgroundResource(0);

				this.activity.mainHandler.post(this.activity.refreshTask);

				// Ability is 1 only when the camera supports zoom beyond level 1. The set.control
				// request sends the same reply.
				int ability = 0;
				if (this.activity.camera.isZoomSupported2()) {
					if (this.activity.camera.getZoom() > 1)
						ability = 1;
				}
				final Intent controlReply = new Intent(
						"com.dorrorel.android.phonecall.msg.monitor.set.control.reply");
				controlReply.putExtra("Ability", ability);
				this.activity.sendBroadcast(controlReply);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.setband")) {
			this.activity.removeStickyBroadcast(intent);
			final int result = extras.getInt("result");
			// 40108 is a set-band failure and ends the session like a failed connect.
			if (result == 40108) {
				this.activity.connectFailed = true;
				this.activity.closeButton.performClick();
				this.activity.chronometer.stopCounting();
				new AlertDialog.Builder(this.activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogMessageAvConnectFailed)
						.setPositiveButton(R.string.DialogButtonOK,
								new SetBandFailedOkListener(this)).show();
			} else {

				final int band = extras.getInt("Band");
				final int sizeCap = extras.getInt("SizeCap");
				final int rate = extras.getInt("Rate");

				Logger.debug("MONITORED", "band=" + String.valueOf(band));

				if (this.activity.previewCallback != null) {
					// Rate 0 lets the callback choose from band and size cap. Positive values are
					// frames per second, and -4 gives 0.25.
					if (rate == 0) {
						this.activity.previewCallback.chooseFrameRate(
								band, sizeCap);
					} else if (rate < 0) {
						// A negative rate means one frame every |rate| seconds
						this.activity.previewCallback
								.setFrameRate(-1.0f / rate);
					} else {
						this.activity.previewCallback
								.setFrameRate(rate);
					}
				}

				// The target size is always 640x480, whatever the band.
				this.activity.targetWidth = 640;
				this.activity.targetHeight = 480;
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.control.state")) {
			final int control = extras.getInt("Control");
			// Control 1 zooms in and 2 zooms out. Other values are ignored.
			switch (control) {
			case 1:
				this.activity.camera.zoomIn();
				this.activity.updateZoomControls();
				break;
			case 2:
				this.activity.camera.zoomOut();
				this.activity.updateZoomControls();
				break;
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.set.control")) {
			int ability = 0;
			if (this.activity.camera.isZoomSupported2()) {
				if (this.activity.camera.getZoom() > 1)
					ability = 1;
			}
			final Intent controlReply = new Intent(
					"com.dorrorel.android.phonecall.msg.monitor.set.control.reply");
			controlReply.putExtra("Ability", ability);
			this.activity.sendBroadcast(controlReply);
		}
	}
}
