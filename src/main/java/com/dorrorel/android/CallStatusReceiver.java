/*
 * Reacts to call broadcasts for the incoming-call screen. A talk end or hangup closes the screen,
 * while a failed audio/video connect or band setting shows an info dialog whose OK button rejects
 * and closes the call. Each broadcast acted on is removed from the sticky set so it is not
 * delivered again to a later receiver.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

public class CallStatusReceiver extends BroadcastReceiver {

	final IncomingCallActivity activity;

	public CallStatusReceiver(IncomingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.phonecall.msg.talk.end")
				|| action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {
			activity
					.removeStickyBroadcast(intent);
			activity.finish();

		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.connect")) {
			// A missing result extra falls back to the same code that triggers the dialog, so it
			// is handled the same way.
			int res = intent.getIntExtra(
					"result",
					40104);
			if (res == 40104) {
				activity
						.removeStickyBroadcast(intent);
				// No dialog is shown on an activity that is already finishing.
				if (!activity.isFinishing()) {

					new AlertDialog.Builder(activity)
							.setTitle(
									R.string.DialogTitleInfo)
							.setMessage(
									R.string.DialogMessageAvConnectFailed)
							.setPositiveButton(
									R.string.DialogButtonOK,
									new AvErrorOkListener(this))
							.show();
				}
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.av.setband")) {
			int benabled = intent.getIntExtra(
					"result",
					40108);
			if (benabled == 40108) {

				activity
						.removeStickyBroadcast(intent);
				if (!activity.isFinishing()) {
					new AlertDialog.Builder(activity)
							.setTitle(
									R.string.DialogTitleInfo)
							.setMessage(
									R.string.DialogMessageAvConnectFailed)
							.setPositiveButton(
									R.string.DialogButtonOK,
									new SetBandErrorOkListener(this))
							.show();
				}
			}
		}
	}
}
