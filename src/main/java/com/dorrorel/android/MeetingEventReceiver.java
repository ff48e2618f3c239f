/*
 * Receives meeting broadcasts for AudioMeetingActivity and responds by changing its audio state,
 * appending lines to its chat list, or showing dialogs whose OK handlers end and close the
 * activity. onReceive dispatches on the action string through one if/else chain. Each branch reads
 * the activity's fields directly, so the views, adapter and message list must exist before the
 * receiver is registered. Most notices and dialogs are shown only to non-chairmen, using the
 * IsChairman extra of the activity's launch intent. The talk-end, AV-connect, join, leave,
 * received-chat and some notice branches run for everyone.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dorrorel.android.audio.AudioRouteChecker;
import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.TextMessage;

import java.util.Date;

public class MeetingEventReceiver extends BroadcastReceiver {

	/**
	 * Activity that every branch reads and writes; the dialog listeners reach it through this
	 * receiver.
	 */
	final AudioMeetingActivity activity;
	
	public MeetingEventReceiver(AudioMeetingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getAction();
		// Extras are read only in the av.connect and rec branches.
		Bundle bundle = intent.getExtras();
		if ( message.equals("com.dorrorel.android.phonecall.msg.talk.end")||
				message.equals("com.dorrorel.android.phonecall.msg.talk.hangup") ) {
			// The sticky broadcast is removed so a later registration does not receive this end
			// event again.
			activity.removeStickyBroadcast(intent);
			// While speakAllowed is true the activity stays open; the 40104 branch sets it true
			// before pressing the end button.
			if (!activity.speakAllowed) {
				activity.finish();
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.av.connect") ) {
			activity.removeStickyBroadcast(intent);
			// getInt gives 0 when the result extra is missing, which leads into the non-40104
			// branch.
			int result = bundle.getInt("result");
			// Result 40104 sets speakAllowed, presses end and shows an OK dialog whose handler
			// presses end again and finishes the activity.
			if ( result == 40104 ) {
				activity.speakAllowed = true;
				activity.endButton.performClick();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new AvConnectFailedDialogListener(MeetingEventReceiver.this));
				builder.show();
			} else {
				// 40102 also sets recording, then falls through to the same audio setup as every
				// other non-40104 result.
				if ( result == 40102 ) {
					activity.recording = true;
				}
				// muted is forced true, then playback and capture are reapplied from the
				// activity's saved enable flags.
				activity.muted = true;
				activity.SetAudioPlayback( activity.playbackEnabled );
				activity.SetAudioCap( activity.captureEnabled );
				// Only on this one device model, and only when AudioRouteChecker reports the route
				// inactive, is a headset plug sequence broadcast.
				if ( Build.MODEL.equals("AB-3962") ) {
					// Device-specific workaround: simulate a headset plug/unplug cycle
					if ( !AudioRouteChecker.isRouteActive(activity.audioManager) ) {
						// The first intent goes out bare, then again with state 1, and a fresh
						// intent with state 0 follows, giving a plug then an unplug.
						Intent intentBroadcast = new Intent("android.intent.action.HEADSET_PLUG");
						activity.sendBroadcast(intentBroadcast);
						intentBroadcast.putExtra("state", 1);
						intentBroadcast.putExtra("name", "headset");
						intentBroadcast.putExtra("microphone", 0);
						activity.sendBroadcast(intentBroadcast);
						intentBroadcast = new Intent("android.intent.action.HEADSET_PLUG");
						intentBroadcast.putExtra("state", 0);
						intentBroadcast.putExtra("name", "headset");
						intentBroadcast.putExtra("microphone", 0);
						activity.sendBroadcast(intentBroadcast);
					}
				}
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.isallow") ) {
			// The IsChairman extra defaults to false, so without it the notice is shown.
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				// The sender is empty here, unlike the rec branch, which passes the sender's
				// number; the account number fills the second slot and the time is now.
				TextMessage record = new TextMessage("",activity.globalData.account.number,"主持人允许所有人发言" , new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				// The adapter is set again, then given the items, and the last index is selected
				// to bring the newest entry into view; with one message that index is 0.
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.isforbid") ) {
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				TextMessage record = new TextMessage("",activity.globalData.account.number,"主持人禁止所有人发言" , new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.chairmanleave") ) {
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				// This dialog's OK handler presses end and finishes the activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogLoginOut)
				.setPositiveButton(R.string.DialogButtonOK, new ChairmanLeaveDialogListener(MeetingEventReceiver.this));
				builder.show();
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.password.wrong") ) {
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				// The wrong-password dialog's handler also presses end and then finishes.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogWrong)
				.setPositiveButton(R.string.DialogButtonOK, new PasswordWrongDialogListener(MeetingEventReceiver.this));
				builder.show();
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologins") ) {
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				// Shown on the chairman.nologins action; OK presses end and finishes.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogNoLogin)
				.setPositiveButton(R.string.DialogButtonOK, new NoLoginsDialogListener(MeetingEventReceiver.this));
				builder.show();
			}
		}
		else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickself") ) {
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				// End is pressed before the dialog appears, so KickedDialogListener only finishes
				// the activity.
				activity.endButton.performClick();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.DialogTitleInfo)
				.setMessage("您被主持人踢出会议")
				.setPositiveButton(R.string.DialogButtonOK, new KickedDialogListener(MeetingEventReceiver.this));
				builder.show();
			}
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickother") ) {
			// AudioMeetingGetChangerInfo runs before the chairman check, so it is called for
			// chairmen too; it must return at least two entries, which are joined with a space.
			String[] param = activity.AudioMeetingGetChangerInfo();
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
				TextMessage record = new TextMessage("",activity.globalData.account.number, param[0]+" "+param[1]+"被主持人踢出会议", new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		}else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.someonespeak") ) {
			// The changer info is fetched for everyone, but the forbid notice is shown only to
			// non-chairmen.
			String[] param = activity.AudioMeetingGetChangerInfo();
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				TextMessage record = new TextMessage("",activity.globalData.account.number, "主持人禁止"+param[0]+" "+param[1]+"发言", new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		}else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.allow.someonespeak") ) {
			String[] param = activity.AudioMeetingGetChangerInfo();
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				TextMessage record = new TextMessage("",activity.globalData.account.number, "主持人允许"+param[0]+" "+param[1]+"发言", new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		}
		else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.someone.add") ) {
			// Join and leave notices are added for every participant, chairman included.
			String[] param = activity.AudioMeetingGetChangerInfo();
			Logger.info("AUDIOMEETING", "number1111"+param[0]+param[1]);
			
			TextMessage record = new TextMessage("",activity.globalData.account.number, param[0]+" "+param[1]+"加入会议", new Date());
			activity.messages.add(new ConferenceMessageItem( record ));
			activity.messageList.setAdapter(activity.messageAdapter);
			activity.messageAdapter.setItems(activity.messages);
			activity.messageList.setSelection(activity.messages.size()-1);
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.someone.leave")) {
			String[] param = activity.AudioMeetingGetChangerInfo();

			TextMessage record = new TextMessage("",activity.globalData.account.number, param[0]+" "+param[1]+"离开会议", new Date());
			activity.messages.add(new ConferenceMessageItem( record ));
			activity.messageList.setAdapter(activity.messageAdapter);
			activity.messageAdapter.setItems(activity.messages);
			activity.messageList.setSelection(activity.messages.size()-1);
		} else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.selfspeak") ) {
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				TextMessage record = new TextMessage("",activity.globalData.account.number, "主持人禁止您发言", new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		}else if ( message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.allow.selfspeak") ) {
			if (!activity.getIntent().getBooleanExtra("IsChairman", false)) {
				TextMessage record = new TextMessage("",activity.globalData.account.number, "主持人允许您发言", new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
			}
		} else if (message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.rec")) {
			Logger.info("AUDIOMEETING", "receiveMessage");
			// Message and OtherNum become the text and the sender; either is null if its extra is
			// missing.
			String receiveMessage = bundle.getString("Message");
			String fromidNumber = bundle.getString("OtherNum");
				TextMessage record = new TextMessage(fromidNumber,activity.globalData.account.number, receiveMessage, new Date());
				activity.messages.add(new ConferenceMessageItem( record ));
				Logger.info("AUDIOMEETING", "listReceive");
				activity.messageList.setAdapter(activity.messageAdapter);
				Logger.info("AUDIOMEETING", "receiveadapter");
				
				activity.messageAdapter.setItems(activity.messages);
				activity.messageList.setSelection(activity.messages.size()-1);
		}else if (message.equals("com.dorrorel.android.phonecall.msg.audiomeeting.number.full")){
			// For joiners, end is pressed first, then MeetingFullDialogListener only finishes the
			// activity.
			if ( !activity.getIntent().getBooleanExtra("IsChairman", false) ) {
			activity.endButton.performClick();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.DialogTitleInfo)
			.setMessage("会议人数已满")
			.setPositiveButton(R.string.DialogButtonOK, new MeetingFullDialogListener(MeetingEventReceiver.this));
			builder.show();
			}
		}
	}

}
