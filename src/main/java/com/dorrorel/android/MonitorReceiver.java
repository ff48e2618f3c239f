/*
 * Reacts to call and stream status broadcasts by driving the state of a MonitorActivity: it stops
 * or starts the call timer, sets up the frame buffer and its two dimensions, starts the receiving
 * thread, and shows dialogs. Each dialog gets a listener built with this receiver, so the listener
 * can reach the same activity. Most branches first remove the sticky broadcast, so it is not
 * delivered again. Fields on the owner (active, running, ready, connected, state, rotation, rcv,
 * finished) are shared by the branches and by the activity. The resolution branch reuses the
 * buffer that the bandwidth branch allocates.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.dorrorel.android.phonecall.R;

import java.nio.ByteBuffer;

public class MonitorReceiver extends BroadcastReceiver {
	/**
	 * Every field, view and timer this receiver touches belongs to this activity.
	 */
	final MonitorActivity owner;
	public MonitorReceiver(MonitorActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.hangup")) {
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			owner.countDownView.cancel();
			owner.cleanup();
			// The failure branches set active to true before showing their dialogs, so a hangup
			// that arrives after them cleans up but leaves closing to the dialog.
			if (!owner.active)
				owner.finish();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.end")) {
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			owner.countDownView.cancel();
			// An end message does nothing more while the activity is not running. When it is
			// running but not ready, a dialog closes it; otherwise it finishes at once.
			if (owner.running) {
				owner.timer.stopCounting();
				if (!owner.ready) {
					new AlertDialog.Builder(owner)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(R.string.DialogMessageMonitorClosed)
					.setPositiveButton(R.string.DialogButtonOK,
							new FinishOnOkListener(MonitorReceiver.this))
							.setOnCancelListener(
									new FinishOnCancelListener3(MonitorReceiver.this))
									.show();
				} else {
					owner.finish();
				}
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.connect")) {	// av连接后的回复
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			owner.countDownView.cancel();
			int result = extras.getInt("result");
			// Result 40104 gets the connect-failed dialog. Active is set before the close click
			// and before the timer stops.
			if (result == 40104) {
				owner.active = true;
				owner.closeButton.performClick();
				owner.timer.stopCounting();
				new AlertDialog.Builder(owner)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK,
						new RetryFinishListener(MonitorReceiver.this)).show();
			} else {
				// Without a "time" extra the base is the current moment, so the timer counts from
				// zero.
				long time = intent.getLongExtra("time",
						SystemClock.elapsedRealtime());
				owner.timer.setBase(time);
				owner.timer.startCounting();
				// Only 40102 switches the timer to a seconds format, turning for example "12" into
				// "12(s)".
				if (result == 40102) {
					owner.showSeconds = true;
					owner.timer.setFormat("%s(s)");
				}
				owner.connected = true;
				owner.background.setVisibility(View.GONE);
				if (owner.loadingAnimation != null && owner.loadingAnimation.isRunning()) {
					owner.loadingAnimation.stop();
				}
				owner.buttonGroup
				.setBackgroundResource(0);
				owner.handler.post(owner.hideTask);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.setband")) {	// 设置带宽的回复
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			int result = extras.getInt("result");
			if (result == 40108) {
				owner.active = true;
				owner.closeButton.performClick();
				owner.timer.stopCounting();
				new AlertDialog.Builder(owner)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK,
						new SetBandFailedListener(MonitorReceiver.this)).show();
			} else {
				// Each Size maps to a pair of values. For example, Size 4 gives 480 and 360. Any
				// other value, including a missing extra read as 0, gives 240 and 180, the same as
				// Size 3.
				switch (extras.getInt("Size")) {
				case 1:
					owner.state = 320;
					owner.rotation = 240;
					break;
				case 2:
					owner.state = 160;
					owner.rotation = 120;
					break;
				case 3:
					owner.state = 240;
					owner.rotation = 180;
					break;
				case 4:
					owner.state = 480;
					owner.rotation = 360;
					break;
				case 5:
					owner.state = 640;
					owner.rotation = 480;
					break;
				default:
					owner.state = 240;
					owner.rotation = 180;
					break;
				}
				// 1228800 is 640 × 480 × 4, enough for the largest case. The buffer is only
				// replaced when it is missing or smaller, so it stays the same across later
				// changes.
				if (owner.rcv == null || owner.rcv.capacity() < 1228800) {
					// 开辟空间一次性做成最高带宽的缓冲，避免变换带宽的时候空间不足
					owner.rcv = ByteBuffer
							.allocateDirect(1228800);
				}
				owner.surfaceView.setFrameBuffer(owner.rcv, owner.state, owner.rotation);
				// The state is checked because a Thread can be started only once; a second start
				// throws IllegalThreadStateException.
				if (owner.receiveThread.getState() == Thread.State.NEW) {
					owner.receiveThread.start();
				}
				owner.init();
				// The reply to this query comes back through the control.reply branch below.
				Intent i = new Intent("com.dorrorel.android.phonecall.msg.monitor.query.control");
				owner.sendBroadcast(i);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.resolution")) {
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			// Resolution uses its own mapping, not the Size one. For example, Resolution 2 gives
			// 320 and 240, and unknown values fall back to 160 and 120.
			switch (extras.getInt("Resolution")) {
			case 1:
				owner.state = 160;
				owner.rotation = 120;
				break;
			case 2:
				owner.state = 320;
				owner.rotation = 240;
				break;
			case 3:
				owner.state = 480;
				owner.rotation = 360;
				break;
			default:
				owner.state = 160;
				owner.rotation = 120;
				break;
			}
			owner.surfaceView.setFrameBuffer(owner.rcv, owner.state, owner.rotation);
			if (owner.receiveThread.getState() == Thread.State.NEW) {
				owner.receiveThread.start();
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.query.control.reply")) {
			int ability = intent.getIntExtra("Ability", 0);
			// Only Ability 1 or 3 sets finished. A missing extra defaults to 0 and clears it.
			if (ability != 1 && ability != 3) {
				owner.finished = false;
			} else {
				owner.finished = true;
			}
			owner.handler.post(owner.hideTask);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.password.wrong")) {
			// The cleanup runs before the dialog is shown, and the listener decides what happens
			// after OK.
			owner.cleanup();
			new AlertDialog.Builder(owner).setTitle(R.string.DialogTitleInfo).setMessage(R.string.DialogWrong)
			.setPositiveButton(R.string.DialogButtonOK, new WrongPasswordListener(MonitorReceiver.this)).show();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairmanisleave")) {
			owner.cleanup();
			new AlertDialog.Builder(owner)
			.setTitle(R.string.DialogTitleInfo)
			.setMessage(R.string.DialogMessageMonitorClosed)
			.setPositiveButton(R.string.DialogButtonOK,
					new ChairmanLeaveListener(MonitorReceiver.this)).show();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairman.nologin")) {
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			owner.cleanup();
			new AlertDialog.Builder(owner)
			.setTitle(R.string.DialogTitleInfo)
			.setMessage(R.string.DialogMessageMonitorNoLogin)
			.setPositiveButton(R.string.DialogButtonOK,
					new NoLoginListener(MonitorReceiver.this)).show();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.dial.mobile.notfound")) {
			owner.removeStickyBroadcast(intent);	// Intent消息使用完成，删除
			owner.cleanup();
			new AlertDialog.Builder(owner)
			.setTitle(R.string.DialogTitleInfo)
			.setMessage(R.string.DialogMessageMobileNotFound)
			.setPositiveButton(R.string.DialogButtonOK,
					new MobileNotFoundListener(MonitorReceiver.this)).show();
		}
	}
}
