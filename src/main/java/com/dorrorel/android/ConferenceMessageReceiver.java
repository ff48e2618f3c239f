/*
 * Dispatches conference broadcasts by action string to updates on the owning ConferenceActivity.
 * These cover call teardown, audio/video connect and bandwidth setup, speaking-floor changes,
 * participant joins and leaves, session-ending errors and incoming text messages. Each branch
 * writes activity fields and widgets directly, so the receiver depends on that activity being
 * alive. Speaking-related branches finish by relaying out the screen according to the requested
 * orientation read at the start. The receiver's own state is joinerCount, which gates the
 * chairman's allow-speak toggle.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.audio.AudioRouteChecker;
import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.TextMessage;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * 接收会议消息的观察者
 * 
 * 
 */
public class ConferenceMessageReceiver extends BroadcastReceiver {
	/**
	 * Counts joiners seen by this receiver: add.people increments it and joinerisleave decrements
	 * it. Zero means no other participant, and reaching zero again triggers an allow.speak
	 * broadcast.
	 */
	private int joinerCount = 0;
	
	final ConferenceActivity activity;
	
	public ConferenceMessageReceiver(ConferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		final String action = intent.getAction();
		final Bundle data = intent.getExtras();
		// Read once per message; later branches compare it only with LANDSCAPE and PORTRAIT, so
		// any other requested orientation skips the relayout.
		int orientation = activity.getRequestedOrientation(); 

		Logger.info("CONFERENCE", action);
		// 挂断,关闭视频窗口,清理资源
		if (action.equals("com.dorrorel.android.phonecall.msg.talk.end")
				|| action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {
			// Sticky broadcasts are removed so that re-registering a receiver does not replay this
			// same end event.
			activity.removeStickyBroadcast(intent);
			activity.countDownView.cancel();
			activity.releaseResources();		
			// When a failed connect has set connectFailed, the activity is not finished here,
			// which leaves the failure dialog on screen.
			if (!activity.connectFailed){
				activity.finish();
			}
		} 
		
		// 建立视频连接
		else if (action.equals("com.dorrorel.android.phonecall.msg.av.connect")) {
			activity.removeStickyBroadcast(intent);
			activity.countDownView.cancel();
			int result = data.getInt("result");
			// Result 40104 marks the connection as failed. The flag is set before the end-call
			// click so that a later end or hangup broadcast, which checks connectFailed, keeps the
			// activity open under the dialog.
			if (result == 40104) {
				activity.connectFailed = true;
				activity.endCallButton.performClick();
				activity.chronometer.stopCounting();
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogMessageAvConnectFailed)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogOkListener(this)).show();
			} else {
				// Result 40102 still counts as connected but switches the chronometer to a format
				// with a seconds suffix.
				if (result == 40102) {
					activity.showTimeFormat = true;
					activity.chronometer.setFormat("%s (s)");
				}
				// With the surface now ready, the current audio playback, audio capture, display
				// and capture flags are applied again, so values chosen before the connect take
				// effect.
				activity.surfaceReady = true;
				activity.SetAudioPlayback(activity.audioPlaybackEnabled);
				activity.SetAudioCap(activity.audioCaptureEnabled);
				activity.SetDisplay(activity.videoDisplayOn);
				activity.updateCapture(activity.captureEnabled);

				activity.backgroundView.setVisibility(View.GONE);
				// Guarded because loadingAnimation may be null or already stopped.
				if (activity.loadingAnimation != null && activity.loadingAnimation.isRunning()) {
					Logger.debug("IsEnd", "isend");
					activity.loadingAnimation.stop();
				}
				activity.imageView.setBackgroundResource(0);
				activity.mainHandler.post(activity.hideBarTask);
				// Only for the one device model matched here, and only when AudioRouteChecker
				// reports the route inactive, three HEADSET_PLUG broadcasts are sent. The first
				// carries no extras, the second has state 1 and the third has state 0.
				if (android.os.Build.MODEL.equals("AB-3962")){		
					//修改音频输出
					if (!AudioRouteChecker.isRouteActive(activity.audioManager)) {
						Intent intMW = new Intent(
								"android.intent.action.HEADSET_PLUG");
						activity.sendBroadcast(intMW);
						intMW.putExtra("state", 1);
						intMW.putExtra("name", "headset");
						intMW.putExtra("microphone", 0);
						activity.sendBroadcast(intMW);
						intMW = new Intent("android.intent.action.HEADSET_PLUG");
						intMW.putExtra("state", 0);
						intMW.putExtra("name", "headset");
						intMW.putExtra("microphone", 0);
						activity.sendBroadcast(intMW);
					}
				}
			}
		} 
		
		// 视频带宽设置
		else if (action.equals("com.dorrorel.android.phonecall.msg.av.setband")) {
			activity.removeStickyBroadcast(intent);
			int result = data.getInt("result");
			// Result 40108 fails the same way as the connect case, but its dialog uses a different
			// exit listener.
			if (result == 40108) {
				activity.connectFailed = true;
				activity.endCallButton.performClick();
				activity.chronometer.stopCounting();
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogMessageAvConnectFailed)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogRetryListener(this)).show();
			} else {
				data.getInt("Band");
				// Size selects the remote picture dimensions and SizeCap the local capture limit,
				// both from the same table: 1 gives 320x240, 2 gives 160x120, 3 gives 240x180, 4
				// gives 480x360 and 5 gives 640x480. Any other value falls back to 160x120.
				int size = data.getInt("Size");
				int sizeCap = data.getInt("SizeCap");
				// 对方
				switch (size) {
				case 1:
					activity.frameCount = 320;
					activity.frameIndex = 240;
					break;
				case 2:
					activity.frameCount = 160;
					activity.frameIndex = 120;
					break;
				case 3:
					activity.frameCount = 240;
					activity.frameIndex = 180;
					break;
				case 4:
					activity.frameCount = 480;
					activity.frameIndex = 360;
					break;
				case 5:
					activity.frameCount = 640;
					activity.frameIndex = 480;
					break;
				default:
					activity.frameCount = 160;
					activity.frameIndex = 120;
					break;
				}
				// 自己
				switch (sizeCap) {
				case 1:
					activity.cameraWidthLimit = 320;
					activity.cameraHeightLimit = 240;
					break;
				case 2:
					activity.cameraWidthLimit = 160;
					activity.cameraHeightLimit = 120;
					break;
				case 3:
					activity.cameraWidthLimit = 240;
					activity.cameraHeightLimit = 180;
					break;
				case 4:
					activity.cameraWidthLimit = 480;
					activity.cameraHeightLimit = 360;
					break;
				case 5:
					activity.cameraWidthLimit = 640;
					activity.cameraHeightLimit = 480;
					break;
				default:
					activity.cameraWidthLimit = 160;
					activity.cameraHeightLimit = 120;
					break;
				}
				// Runs after the new camera limits are stored, so the capture is updated with
				// them.
				activity.updateCapture(activity.captureEnabled);
				// Each buffer is allocated once, 640 * 480 * 4 = 1,228,800 bytes, which fits the
				// largest table entry at 4 bytes per pixel; later setband messages reuse it.
				if (activity.rcv == null) {
					activity.rcv = ByteBuffer
							.allocateDirect(640 * 480 * 4);
				}
				// A Thread can be started only once, so checking for NEW lets repeated setband
				// messages skip the start instead of throwing IllegalThreadStateException.
				if (activity.receiveThread.getState() == Thread.State.NEW) {
					activity.receiveThread.start();
				}
				if (activity.rcv2 == null) {
					activity.rcv2 = ByteBuffer
							.allocateDirect(640 * 480 * 4);
				}
				if (activity.sendThread.getState() == Thread.State.NEW) {
					activity.sendThread.start();
				}
				// init runs last, after both buffers exist and both threads have been started.
				activity.init();
			}
		} 
		
		// 业务网络环境最优的视频分辨率
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.resolution")) {
			Logger.debug("CONFERENCE", "MessageAction.MESSAGE_OFFICE_RESOLUTION)");
			activity.removeStickyBroadcast(intent);
			// Resolution picks the dimensions paired with rcv, and Resolution2 those paired with
			// rcv2. Codes 0, 1 and unknown values map to 160x120, 2 maps to 320x240 and 3 maps to
			// 480x360.
			activity.resolution = data.getInt("Resolution");
			activity.resolution2 = data.getInt("Resolution2");
			switch (activity.resolution) {
			case 0:
			case 1:
				activity.frameCount = 160;
				activity.frameIndex = 120;
				break;
			case 2:
				activity.frameCount = 320;
				activity.frameIndex = 240;
				break;
			case 3:
				activity.frameCount = 480;
				activity.frameIndex = 360;
				break;
			default:
				activity.frameCount = 160;
				activity.frameIndex = 120;
				break;
			}
			// lastFrame and cameraOrientation serve here as the width and height for rcv2; for
			// example, Resolution2 = 2 gives 320 and 240.
			switch (activity.resolution2) {
			case 1:
				activity.lastFrame = 160;
				activity.cameraOrientation = 120;
				break;
			case 2:
				activity.lastFrame = 320;
				activity.cameraOrientation = 240;
				break;
			case 3:
				activity.lastFrame = 480;
				activity.cameraOrientation = 360;
				break;
			default:
				activity.lastFrame = 160;
				activity.cameraOrientation = 120;
				break;
			}
			// Expects rcv and rcv2 to have been allocated already by a setband message.
			activity.localImageView.setFrameBuffer(activity.rcv, activity.frameCount,
					activity.frameIndex);
			activity.remoteImageView.setFrameBuffer(activity.rcv2, activity.lastFrame,
					activity.cameraOrientation);
		}

		// 别人开始说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.startspeak")) {
			activity.removeStickyBroadcast(intent);
			// Most speaking branches set otherSpeaking, invitingOther and selfSpeaking together so
			// that exactly one floor state is described at a time.
			activity.otherSpeaking = true;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			// The toast reads indexes 0 and 1, so the returned array must have at least two
			// entries.
			String[] othernum = activity.IofficeGetChangerInfo();
			// Non-chairmen have both speak toggles unchecked and disabled while someone else holds
			// the floor; the chairman keeps them.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				activity.audioSpeakToggle.setChecked(false);
				activity.audioSpeakToggle.setEnabled(false);
				activity.videoSpeakToggle.setChecked(false);
				activity.videoSpeakToggle.setEnabled(false);
			}
			Toast.makeText(
					activity.globalData,
					activity.getString(R.string.TextConferSpeaking, othernum[0],
							othernum[1]), Toast.LENGTH_SHORT).show();
			// Landscape passes a per-event code to layoutForAction, while portrait goes to
			// layoutForLandscapeAction, here with 11.
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(1);

			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE", "MessageAction.MESSAGE_OFFICE_OTHER_SPEAK");
		} 
		
		// 自己开始说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.selfspeak")) {
			activity.removeStickyBroadcast(intent);
			Logger.debug("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_SPEAK1");
			activity.recordButtonToggle.setChecked(true);
			activity.recordButtonToggle.setEnabled(true);
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = true;
			activity.speaking = true;
			activity.updateCapture(activity.captureEnabled);
			// Music volume drops to 0.08 while this side speaks and returns to 1.0 when speaking
			// stops or is forbidden.
			AudioHelper.setMusicVolume((float) 0.08);
			
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				Logger.debug("CONFERENCE",
						"MessageAction.MESSAGE_OFFICE_SELF_SPEAK2");

				activity.layoutForAction(2);
				Logger.debug("CONFERENCE",
						"MessageAction.MESSAGE_OFFICE_SELF_SPEAK3");
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_SELF_SPEAK4");
		} 
		
		// 被邀请说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.inviteself")) {
			// Unlike selfspeak, the invitation forces videoDisplayOn on and leaves the record
			// toggle and the speaking flag untouched.
			activity.invited = true;
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = true;
			activity.videoDisplayOn = true;
			activity.updateCapture(activity.captureEnabled);
			AudioHelper.setMusicVolume((float) 0.08);
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(3);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_INVITE_SELF");
		} 
		
		// 取消邀请自己说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.cancelself")) {
			// Cancelling the invitation clears every floor flag, turns video display off and
			// restores full music volume.
			activity.invited = false;
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			activity.videoDisplayOn = false;
			AudioHelper.setMusicVolume((float) 1.0);
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(4);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_CANCEL_SELF");
		} 
		
		// 正在邀请别人说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.inviteother")) {
			// otherSpeaking stays true while the invitation is pending; portrait uses layout code
			// 13 here instead of 11.
			activity.otherSpeaking = true;
			activity.invitingOther = true;
			activity.selfSpeaking = false;
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(7);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(13);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_INVITE_OTHER");
		} 
		
		// 取消邀请别人说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.cancelother")) {
			activity.otherSpeaking = true;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(8);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_CANCEL_OTHER");
		} 
		
		// 被邀请方离开邀请
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.leaveinvite")) {
			// Only invitingOther is cleared; the other floor flags keep whatever values they had.
			activity.invitingOther = false;		
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_LEAVE_INVITE");
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(9);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_LEAVE_INVITE");
		} 
		
		// 主席允许说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairman.allowspeak")) {
			// Grants the floor to this side: it checks and enables the record and speak toggles,
			// sets speaking and updates capture.
			activity.invited = true;
			activity.recordButtonToggle.setChecked(true);
			activity.recordButtonToggle.setEnabled(true);
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = true;
			activity.videoDisplayOn = true;
			AudioHelper.setMusicVolume((float) 0.08);
			activity.speaking = true;
			activity.updateCapture(activity.captureEnabled);
			activity.audioSpeakToggle.setChecked(true);
			activity.audioSpeakToggle.setEnabled(true);
			activity.videoSpeakToggle.setChecked(true);
			activity.videoSpeakToggle.setEnabled(true);
			Toast.makeText(activity.globalData,
					R.string.TextConferAllowSpeaking, Toast.LENGTH_SHORT)
					.show();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(2);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
		} 
		
		// 结束发言
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.stop.speak")) {
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			activity.speakRequested = false;
			activity.localImageView.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			String[] othernum = activity.IofficeGetChangerInfo();
			// The speak toggles are unchecked unless this is the chairman and speaking is still
			// true.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)
					|| !activity.speaking) {
				activity.audioSpeakToggle.setChecked(false);
				activity.videoSpeakToggle.setChecked(false);
			}
			// The toggles are re-enabled only when speaking is not forbidden, so an earlier
			// forbid.speak keeps them disabled.
			if (!activity.speakForbidden) {
				activity.audioSpeakToggle.setEnabled(true);
				activity.videoSpeakToggle.setEnabled(true);
			}
			Toast.makeText(
					activity.globalData,
					activity.getString(R.string.TextConferStopSpeak,
							othernum[0], othernum[1]), Toast.LENGTH_SHORT)
					.show();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(1);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_STOP_SPEAK");
		} 
		
		// 主席结束自己说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairman.stopspeak")) {
			// The record toggle is left checked but disabled, and every speaking flag and the
			// video display are cleared.
			activity.recordButtonToggle.setChecked(true);
			activity.recordButtonToggle.setEnabled(false);
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			activity.videoDisplayOn = false;
			activity.speakRequested = false;
			activity.speaking = false;
			AudioHelper.setMusicVolume((float) 1.0);
			activity.localImageView.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			activity.audioSpeakToggle.setChecked(false);
			activity.videoSpeakToggle.setChecked(false);
			if (!activity.speakForbidden) {
				activity.audioSpeakToggle.setEnabled(true);
				activity.videoSpeakToggle.setEnabled(true);
			}
			Toast.makeText(activity.globalData,
					R.string.TextConferCancelSpeaking, Toast.LENGTH_SHORT)
					.show();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(1);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_CHAIRMAN_STOPSPEAK");
		} 
		
		// 自己结束说话
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.self.stopspeak")) {
			// Same reset as the chairman stop, except that invited is also cleared and no toast is
			// shown.
			activity.recordButtonToggle.setChecked(true);
			activity.recordButtonToggle.setEnabled(false);
			activity.invited = false;
			activity.otherSpeaking = false;
			activity.invitingOther = false;
			activity.selfSpeaking = false;
			activity.videoDisplayOn = false;
			activity.speakRequested = false;
			activity.speaking = false;
			AudioHelper.setMusicVolume((float) 1.0);
			activity.localImageView.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			activity.audioSpeakToggle.setChecked(false);
			activity.videoSpeakToggle.setChecked(false);
			if (!activity.speakForbidden) {
				activity.audioSpeakToggle.setEnabled(true);
				activity.videoSpeakToggle.setEnabled(true);
			}
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.layoutForAction(1);
			} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.layoutForLandscapeAction(11);
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_SELF_STOPSPEAK");
		} 
		
		// 允许自己发言
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.allow.speak")) {
			activity.speakForbidden = false;
			// Non-chairmen get their speak toggles enabled. For the chairman the allow toggle is
			// checked and is enabled only when joinerCount is non-zero.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				activity.audioSpeakToggle.setEnabled(true);
				activity.videoSpeakToggle.setEnabled(true);
			} else {
				activity.allowSpeakToggle.setChecked(true);
				if (joinerCount == 0) {
					activity.allowSpeakToggle.setEnabled(false);
				} else {
					activity.allowSpeakToggle.setEnabled(true);
				}
			}
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_ALLOW_SPEAK");
		} 
		
		// 禁止自己发言
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.forbid.speak")) {
			activity.speakForbidden = true;
			activity.speaking = false;
			AudioHelper.setMusicVolume((float) 1.0);
			// Non-chairmen lose video display and both speak toggles; the chairman instead gets
			// the allow toggle unchecked and enabled.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				activity.videoDisplayOn = false;
				activity.audioSpeakToggle.setChecked(false);
				activity.audioSpeakToggle.setEnabled(false);
				activity.videoSpeakToggle.setChecked(false);
				activity.videoSpeakToggle.setEnabled(false);
			} else {
				activity.allowSpeakToggle.setChecked(false);
				activity.allowSpeakToggle.setEnabled(true);
			}
		} 
		
		// 会议主持人离开
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairmanisleave")) {
			// Resources are released first; only non-chairmen see the exit dialog.
			activity.releaseResources();	
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogLoginOut)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogBackListener(this)).show();
			}
		} 
		
		// 会议未开始
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairman.nologin")) {
			activity.releaseResources();		
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogNoLogin)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogConfirmListener(this)).show();
			}
		} 
		
		// 会议号码未找到
		else if (action.equals("com.dorrorel.android.phonecall.msg.dial.mobile.notfound")) {
			// Same release-then-dialog pattern, with this dialog titled by the mobile-not-found
			// string.
			activity.releaseResources();			
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogMessageMobileNotFound)
						.setMessage(R.string.DialogNoLogin)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogDismissListener(this)).show();
			}
		} 
		
		// 与会方离开
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.joinerisleave")) {
			String[] othernum = activity.IofficeGetChangerInfo();			
			Toast.makeText(
					activity.globalData,
					activity.getString(R.string.TextConferLeave, othernum[0],
							othernum[1]), Toast.LENGTH_SHORT).show();
			// When the count returns to 0, an allow.speak broadcast is sent. If this receiver is
			// registered for that action, it runs with joinerCount 0 and disables the chairman's
			// allow toggle.
			joinerCount--;			
			if (joinerCount == 0) {
				activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.allow.speak"));
				Toast.makeText(activity.globalData,
						R.string.DialogNoJoiner, Toast.LENGTH_SHORT).show();
			}
		} 
		
		// 会议呼叫中
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.ring")) {
			String[] othernum = activity.IofficeGetChangerInfo();		
			Toast.makeText(
					activity.globalData,
					activity.getString(R.string.TextConferRing, othernum[0],
							othernum[1]), Toast.LENGTH_SHORT).show();
		} 
		
		// 通知关闭视频
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.notice.closevideo")) {
			activity.localImageView.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_NOTICE_CLOSEVIDEO");
		} 
		
		// 通知打开视频
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.notice.openvideo")) {
			activity.localImageView.setBackgroundResource(R.drawable.videobackground);
			Logger.debug("CONFERENCE",
					"MessageAction.MESSAGE_OFFICE_NOTICE_OPENVIDEO");
		} 
		
		// 有别人加入
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.add.people")) {	
			String[] othernum = activity.IofficeGetChangerInfo();
			Toast.makeText(activity.globalData,
					activity.getString(R.string.TextConferJoin, othernum[0],
							othernum[1]), Toast.LENGTH_SHORT).show();
			joinerCount++;
			// The first joiner enables the allow toggle; later joiners leave it as it is.
			if (joinerCount == 1) {
				activity.allowSpeakToggle.setEnabled(true);
			}
		} 
		
		// 与会方被踢
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.kickedother")) {
			String[] othernum = activity.IofficeGetChangerInfo();		
			Toast.makeText(
					activity.globalData,
					activity.getString(R.string.TextConferKicked, othernum[0],
							othernum[1]), Toast.LENGTH_SHORT).show();
		}
		
		// 被主席踢出会议
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.kickedself")) {
			// A non-chairman gets an exit dialog, while the chairman path ends the call through
			// the end-call button.
			activity.releaseResources();		
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogKickOut)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogCloseListener(this)).show();
			} else {
				activity.endCallButton.performClick();
			}
		} 
		
		// 密码验证失败
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.password.wrong")) {
			activity.releaseResources();		
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogWrong)
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogHideListener(this)).show();
			}
		} 
		
		// 收到消息
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.message.rec")) {
			Logger.debug("CONFERENCE", "receiveMessage");
			String message = data.getString("Message");
			String otherNum = data.getString("OtherNum");
			// Builds the entry from the sender number, this account's number, the text and the
			// current local time.
			final TextMessage mr = new TextMessage(otherNum, activity.globalData.account.number, message,
					new Date());
			activity.messageList.add(new ConferenceMessageItem(mr));
			Logger.debug("CONFERENCE", "listReceive");
			// The adapter is set again and given the whole list, then the view scrolls to index
			// size - 1 so the newest message is visible.
			activity.messageListView.setAdapter(activity.messageAdapter);
			Logger.debug("CONFERENCE", "receiveadapter");
			activity.messageAdapter.setItems(activity.messageList);
			activity.messageListView.setSelection(activity.messageList.size() - 1);
		}
		
		// 会议人数已满
		else if (action.equals("com.dorrorel.android.phonecall.msg.Office.number.full")) {
			// Only non-chairmen are shown the full-conference dialog.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage("会议人数已满")
						.setPositiveButton(R.string.DialogButtonOK, new ExitDialogEndListener(this)).show();
			}
		}
	}
}
