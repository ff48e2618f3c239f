package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallType;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.ShadowGLViewLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Dial, take a call, the call log; from the program's start, with the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
	private final Host host = new Host();
	private final GlobalData globalData = (GlobalData) host.app;
	private String me;

	/** Starts the app for a start target (0 main screen, 1 video call) and signs in as a new user. */
	private Activity signIn(int next) {
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()).putExtra("Next", next));
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		return host.click("ButtonLogin");
	}

	private Activity tab() {
		return ((TabActivity) host.top()).getCurrentActivity();
	}

	/** Types the number on the dialer's pad and presses its video (or audio) call button. */
	private Activity dial(String number, boolean video) {
		DialerActivity dialer = (DialerActivity) tab();
		assertTrue(dialer.dialPopup.isShowing());
		for (int i = dialer.numberView.length(); i > 0; i--) {
			dialer.padButtons[9].performClick();
		}
		for (char c : number.toCharArray()) {
			dialer.padButtons[c == '0' ? 10 : c - '1'].performClick();
		}
		dialer.dialPopup.getContentView().findViewById(video ? R.id.ButtonVideo : R.id.ButtonDial).performClick();
		return host.run();
	}

	/** The message of the dialog that shows; closes it with its positive button. */
	private String message() {
		AlertDialog d = Host.dialog();
		assertNotNull("no dialog on " + host.top(), d);
		String text = Shadows.shadowOf(d).getMessage().toString();
		host.answer(DialogInterface.BUTTON_POSITIVE);
		return text;
	}

	/** Picks an item of the call log's long-click menu (0 call, 3 delete) for the entry at this row. */
	private Activity logMenu(int row, int item) {
		ListView list = ((CallLogActivity) tab()).listView;
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		Shadows.shadowOf(Host.dialog()).clickOnItem(item);
		return host.run();
	}

	@SuppressWarnings("unchecked")
	private List<CallLogEntry> log() {
		return (List<CallLogEntry>) globalData.callLogList;
	}

	/** The engine tells the app of a new band and the picture sizes that go with it. */
	private void band(int band) {
		ShadowJni.band = band;
		ShadowInteractionService.answer(40103, 6);
		host.run();
	}

	private void hangUp() {
		((PhonecallActivity) host.top()).endCallButton.performClick();
		host.run();
	}

	@Test
	public void dialShowsTheOutgoingScreenThenTheCallWithItsTogglesAndHangsUp() {
		signIn(1);
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.account(bob).answer = "ring";
		OutgoingCallActivity outgoing = (OutgoingCallActivity) dial(bob, true);
		assertEquals(host.app.getString(R.string.DialogTitleDial), outgoing.statusText.getText().toString());
		assertEquals(ConnectionState.DIALWAITING, globalData.connectionState);

		ShadowInteractionService.answerCall();
		PhonecallActivity call = (PhonecallActivity) host.run();
		assertEquals(ConnectionState.CALLING, globalData.connectionState);
		ShadowPhonecallActivity engine = Shadow.extract(call);
		assertFalse(call.videoEnabled); // the GPRS network's band is too low: the app closes the video
		assertFalse(engine.display);
		assertFalse(call.captureButton.isEnabled());
		call.captureToggle.performClick();
		assertTrue(engine.display);
		call.recordToggle.performClick();
		assertFalse(engine.audioCap);
		call.recordToggle.performClick();
		assertTrue(engine.audioCap);
		call.playToggle.performClick();
		assertFalse(engine.audioPlayback);

		ShadowGLViewLib.View remote = ShadowGLViewLib.view((Integer) ShadowInteractionService.read(call.remoteView, "nativeHandle"));
		assertEquals(160, remote.width);
		ShadowJni.mode = 3; // the network's band rises, and falls again: the other party's picture follows
		band(880);
		assertEquals(640, remote.width);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int i = 0; i < 2; i++) { // the other party's picture, snapped twice
			ShadowToast.reset();
			call.snapshotButton.performClick();
			for (int j = 0; j < 30 && ShadowToast.shownToastCount() == 0; j++) {
				ShadowInteractionService.pause(100);
				host.run();
			}
			assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(host.app.getString(R.string.ToastSnapshotSuccess, "")));
		}
		band(110);
		assertEquals(240, remote.width);
		assertEquals(180, remote.height);

		hangUp();
		assertTrue(tab() instanceof DialerActivity);
		assertEquals(ConnectionState.NORMAL, globalData.connectionState);
		assertEquals(CallType.OUT, log().get(0).getRecord().getType());
		assertEquals(bob, log().get(0).getRecord().getContact());
	}

	@Test
	public void dialRepliesGetTheAppsMessages() {
		signIn(1);
		dial("", true);
		assertEquals(host.app.getString(R.string.DialogMessageNumEmpty), message());
		dial(me, true);
		assertEquals(host.app.getString(R.string.DialogMessageMonitorSelf), message());

		assertTrue(dial("8999999999", true) instanceof OutgoingCallActivity);
		assertEquals(host.app.getString(R.string.DialogMessageNumUnexist), message());
		assertTrue(tab() instanceof DialerActivity);

		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.account(bob).answer = "busy";
		dial(bob, false);
		assertEquals(host.app.getString(R.string.DialogMessageUnknownError), message());
		assertEquals(ConnectionState.NORMAL, globalData.connectionState);
	}

	@Test
	public void incomingCallAcceptedOpensTheCallScreen() throws Exception {
		final List<DataSource> played = new CopyOnWriteArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				played.add(source);
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		signIn(1);
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.ring(bob);
		assertTrue(host.run() instanceof IncomingCallActivity);
		assertTrue(host.texts().contains(bob));
		for (int i = 0; i < 100 && played.isEmpty(); i++) {
			Thread.sleep(20); // the ring plays on the player's own thread
		}
		assertTrue(played.contains(DataSource.toDataSource(host.app, Uri.parse("android.resource://" + host.app.getPackageName() + "/" + R.raw.ringin))));

		host.click("ButtonIncomingCallAccept");
		assertTrue(host.top() instanceof PhonecallActivity);
		assertEquals(ConnectionState.CALLING, globalData.connectionState);

		ShadowInteractionService.hangUp();
		host.run();
		assertTrue(tab() instanceof DialerActivity);
		assertEquals(CallType.IN, log().get(0).getRecord().getType());
	}

	@Test
	public void incomingCallRejectedOrRungOutIsAMissedCallThatTheNotificationOpens() throws Exception {
		assertTrue(signIn(0) instanceof MainActivity);
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.ring(bob);
		host.run();
		host.click("ButtonIncomingCallReject");
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(1, globalData.missedCallCount);

		ShadowInteractionService.ring(bob);
		assertTrue(host.run() instanceof IncomingCallActivity);
		ShadowInteractionService.refuseCall(); // the caller gives up
		host.run();
		assertEquals(2, globalData.missedCallCount);

		NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent tap = Shadows.shadowOf(notifications).getNotification(0).contentIntent;
		tap.send();
		host.run();
		assertTrue(host.top() instanceof CallLogActivity);
		assertEquals(2, ((CallLogActivity) host.top()).listView.getCount());
	}

	@Test
	public void callLogCallsBackDeletesOneAndClearsAll() {
		signIn(1);
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		String carol = ShadowInteractionService.addAccount(null, "pw", "carol");
		PhonecallActivity audio = (PhonecallActivity) dial(bob, false);
		assertFalse(audio.videoEnabled); // on GPRS the audio call stays audio-only
		assertFalse(((ShadowPhonecallActivity) Shadow.extract(audio)).display);
		hangUp();
		ShadowInteractionService.ring(carol);
		host.run();
		host.click("ButtonIncomingCallReject");

		((TabActivity) host.top()).getTabWidget().getChildTabViewAt(1).performClick();
		host.run();
		CallLogActivity calls = (CallLogActivity) tab();
		assertEquals(2, calls.listView.getCount());
		assertEquals(carol, ((CallLogEntry) calls.listView.getItemAtPosition(0)).getRecord().getContact());

		assertTrue(logMenu(1, 0) instanceof PhonecallActivity); // call bob back
		hangUp();
		assertEquals(3, calls.listView.getCount());

		logMenu(0, 3);
		assertEquals(host.app.getString(R.string.DialogMessageDeleteLog), message());
		assertEquals(2, calls.listView.getCount());

		host.click("ImageClear");
		assertEquals(host.app.getString(R.string.DialogMessageClearLog), message());
		assertEquals(0, calls.listView.getCount());
	}
}
