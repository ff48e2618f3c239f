/*
 * Routes call-control broadcasts to the owning PhonecallActivity, reading and changing its
 * package-visible fields and views directly. End and hangup messages stop the countdown, clean up
 * and usually close the screen. An AV connect result either ends the call with a dialog or starts
 * the call timer and shows the video controls. A setband result picks the camera size, sets up the
 * shared frame buffer and starts the receive thread once. Other actions swap remote-view
 * backgrounds, refresh messages, or react to bandwidth changes.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.audio.AudioRouteChecker;
import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;

import java.nio.ByteBuffer;

public class PhonecallActionReceiver extends BroadcastReceiver {

	final PhonecallActivity activity;
	
	public PhonecallActionReceiver(PhonecallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// May be null when the intent has no extras; only the message refresh branch checks for
		// that, and every other branch that reads b assumes extras are present.
		Bundle b = intent.getExtras();
		Logger.info("PHONECALL",action);
		if(action.equals("com.dorrorel.android.phonecall.msg.talk.end") || action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {
			// Removing the sticky broadcast keeps it from being delivered again to a later
			// registration of this action.
			activity.removeStickyBroadcast(intent);
			activity.countDown.cancel();
			activity.cleanup();
			if(activity.smilesPopup!=null && activity.smilesPopup.isShowing()) {
				activity.smilesPopup.dismiss();
			}
			// When isMuted is true, which the connect and setband failure paths below set just
			// before clicking end call, the activity is neither finished nor redirected here.
			if(!activity.isMuted) {
				// Only in portrait is the message screen opened for the remote number; CLEAR_TOP
				// clears any activities above an existing instance of it.
				if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					Intent iMessage = new Intent(activity, MessageActivity.class);
					iMessage.putExtra("Number", activity.remoteNumber);
					iMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					activity.startActivity(iMessage);
				}
				activity.finish();
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.av.connect")) {
			activity.removeStickyBroadcast(intent);
			activity.countDown.cancel();
			int result = b.getInt("result");
			// Result code 40104 is treated as a failed connect: the call is ended, the timer
			// stopped and the user must dismiss a dialog, so none of the video setup below runs.
			if(result == 40104) {
				activity.isMuted = true;
				activity.endCallButton.performClick();
				activity.callTimer.stopCounting();
				Log.i("PHONECALL", "MESSAGE_AV_CONNECT");

				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new ConnectFailedDialogListener(this))
				.show();
				return;
			}
			// The extra is an elapsedRealtime-based timer base; with no extra it defaults to now,
			// so the timer counts from zero.
			long t = intent.getLongExtra("time", SystemClock.elapsedRealtime());
			activity.callTimer.setBase(t);
			activity.callTimer.startCounting();
			if(activity.getIntent().getBooleanExtra("Message", false)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Result 40102 switches the timer to its seconds display, formatted with an "(s)"
			// suffix.
			if(result==40102) {
				activity.showSeconds = true;
				activity.callTimer.setFormat("%s (s)");
			}
			activity.surfaceVisible = true;
			activity.uiHandler.sendEmptyMessage(1);
			
			activity.backgroundView.setVisibility(View.GONE);
			activity.buttonGroup2.setVisibility(View.VISIBLE);

			activity.playButton.setChecked(activity.playbackEnabled);
			activity.recordButton.setChecked(activity.captureEnabled);
			activity.captureButton.setChecked(activity.videoEnabled);
			
			activity.setCameraId(activity.cameraId);
			// The local preview is shown only when all three flags hold; swapVideo picks the
			// portrait layout over the landscape one.
			if(activity.surfaceVisible && activity.allowVideo && activity.videoEnabled) {
				if(activity.swapVideo) {
					activity.showLocalPortrait();
				} else {
					activity.showLocalLandscape();
				}
			} else {
				activity.hideLocalLandscape();
			}
			activity.buttonGroup2.setBackgroundResource(0);
			if(activity.animation!=null && activity.animation.isRunning()) {
				activity.animation.stop();
			}
			activity.mainHandler.post(activity.showControlsTask);
			// On one device model, when no audio route is active, three headset-plug broadcasts
			// are sent in order: one with no extras, then plugged (state 1), then unplugged (state
			// 0).
			if(Build.MODEL.equals("AB-3962")) {
				if(!AudioRouteChecker.isRouteActive(activity.audioManager)) {
					Intent headset = new Intent(Intent.ACTION_HEADSET_PLUG);
					activity.sendBroadcast(headset);
					headset.putExtra("state", 1);
			        headset.putExtra("name", "headset");          
			        // 0 means the headset has no microphone
			        headset.putExtra("microphone", 0);
			        activity.sendBroadcast(headset);
			        Intent headsetUnplugIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
			        headsetUnplugIntent.putExtra("state", 0);
			        headsetUnplugIntent.putExtra("name", "headset");
			        headsetUnplugIntent.putExtra("microphone", 0);
			        activity.sendBroadcast(headsetUnplugIntent);
				}
	        }
		} else if(action.equals("com.dorrorel.android.phonecall.msg.av.setband")) {
			activity.removeStickyBroadcast(intent);
			int result = b.getInt("result");
			// Result code 40108 is handled like the connect failure above, ending the call behind
			// a dialog.
			if(result==40108) {
				activity.isMuted = true;
				activity.endCallButton.performClick();
				activity.callTimer.stopCounting();
				
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new BandFailedDialogListener(this))
				.show();
				return;
			} else {
			int band = b.getInt("Band");
			int size = b.getInt("Size");
			int frameCount = b.getInt("Term");
			int sizeCap = b.getInt("SizeCap");
			int rate = b.getInt("Rate");
			Logger.debug("PHONECALL", "band="+band+",Size="+size);
			Logger.debug("PHONECALL", "SizeCap="+sizeCap+",SizePlay="+size);
			
			if(activity.callState != null) {
				// Rate 0 lets callState derive the capture rate from band and SizeCap. A negative
				// rate becomes its reciprocal, so -4 gives 0.25. A positive rate is used as is.
				if(rate == 0) {
					activity.callState.updateCaptureRate(band, sizeCap);
				} else if(rate < 0) {
					activity.callState.setCaptureRate(-1.0f / rate);
				} else {
					activity.callState.setCaptureRate(rate);
				}
			}
			// At a band of 20 or less, video capture is switched off and its button disabled.
			if(band<=20) {
				activity.captureButton.setChecked(false);
				activity.captureButton.setEnabled(false);
			}
			// Maps the size code to a capture resolution; codes outside 1 to 5 fall back to
			// 240x180, the same as code 3.
			switch (size) {
				case 1:
					activity.cameraWidth = 320;
					activity.cameraHeight = 240;
					break;
				case 2:
					activity.cameraWidth = 160;
					activity.cameraHeight = 120;
					break;
				case 3:
					activity.cameraWidth = 240;
					activity.cameraHeight = 180;
					break;
				case 4:
					activity.cameraWidth = 480;
					activity.cameraHeight = 360;
					break;
				case 5:
					activity.cameraWidth = 640;
					activity.cameraHeight = 480;
					break;
				default:
					activity.cameraWidth = 240;
					activity.cameraHeight = 180;
					break;
			}
			activity.maxWidth = 640;
			activity.maxHeight = 480;	
			activity.setCameraId(activity.cameraId);
			
			// Bytes needed at 4 bytes per pixel, for example 480x360x4 = 691,200 for code 4. The
			// buffer is always allocated at the 640x480 maximum (1,228,800 bytes), so it is
			// created on the first setband and kept afterwards.
			int bufferSize = activity.cameraWidth*activity.cameraHeight*4;
			if(activity.rcv == null || activity.rcv.capacity()<bufferSize) {
				// one buffer for the largest picture: the receive thread waits on it, so a band change must not replace it
				activity.rcv = ByteBuffer.allocateDirect(activity.maxWidth*activity.maxHeight*4);
			}
			activity.remoteView.setFrameBuffer(activity.rcv,activity.cameraWidth,activity.cameraHeight);
			activity.frameCount = frameCount;
			// The receive thread is started only while still NEW; later setband messages only
			// update the buffer size and frame count.
			if(activity.receiveThread.getState() == Thread.State.NEW) {
				activity.receiveThread.start();
			}
			activity.init();
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.message.refresh")) {
			// Messages are refreshed only in portrait, and only when no contact is given or it
			// matches the remote number.
			if(activity.orientationState==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
					(b==null || b.getString("Contact")==null
						|| activity.remoteNumber.equals(b.getString("Contact")))) {
				activity.refreshMessages();
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.talk.videoon")) {
			activity.removeStickyBroadcast(intent);
			if(activity.callConnected) {
				activity.remoteView.setBackgroundResource(R.drawable.videobackground);
			} else {
				activity.remoteView.setBackgroundResource(R.drawable.videobackground_full);
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.talk.videooff")) {
			activity.removeStickyBroadcast(intent);
			// frameCount comes from the setband "Term" extra; values 1 and 11 get their own
			// backgrounds, and any other value gets the third one.
			if(activity.frameCount==1) {
				activity.remoteView.setBackgroundResource(R.drawable.tel_lcl_vpc_bk);
			} else if(activity.frameCount==11) {
				activity.remoteView.setBackgroundResource(R.drawable.tel_rmt_viphone_bk);
			} else {
				activity.remoteView.setBackgroundResource(R.drawable.tel_rmt_vpda_bk);
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.bandwidth.adjust")) {
			// Uses the same rate rules as setband but leaves camera and buffer alone, adding a
			// toast when video is switched off.
			int band = b.getInt("Band");
			int sizeCap = b.getInt("SizeCap");
			int rate = b.getInt("Rate");
			if(activity.callState != null) {
				if(rate == 0) {
					activity.callState.updateCaptureRate(band, sizeCap);
				} else if(rate < 0) {
					activity.callState.setCaptureRate(-1.0f / rate);
				} else {
					activity.callState.setCaptureRate(rate);
				}
			}
			if(band<=20) {
				Toast.makeText(activity, R.string.ToastAutoCloseVideo, Toast.LENGTH_LONG).show();
				activity.captureButton.setChecked(false);
				activity.captureButton.setEnabled(false);
			}
		} else if(action.equals("com.dorrorel.android.phonecall.msg.bandwidth.close.video")) {
			Toast.makeText(activity, R.string.ToastAutoCloseVideo, Toast.LENGTH_LONG).show();
			activity.captureButton.setChecked(false);
			activity.captureButton.setEnabled(false);
		} else if(action.equals("com.dorrorel.android.phonecall.msg.bandwidth.hangup")) {
			Toast.makeText(activity, R.string.ToastAutoHangup, Toast.LENGTH_LONG).show();
			activity.endCallButton.performClick();
		}
	}
}
