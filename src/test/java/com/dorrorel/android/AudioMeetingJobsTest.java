package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.ManageItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Audio meetings: chair one, join one from an invitation, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class AudioMeetingJobsTest {
	final Host host = new Host();
	String me;

	void signIn() {
		me = ShadowInteractionService.addAccount(null, "123456", "me");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "123456");
		host.click("ButtonLogin");
	}

	String dialog() {
		return Host.dialog() == null ? null : Shadows.shadowOf(Host.dialog()).getMessage().toString();
	}

	/** The texts of the meeting screen's message list. */
	List<String> messages() {
		List<String> texts = new ArrayList<String>();
		for (Object item : ((AudioMeetingActivity) host.top()).messages) {
			texts.add(((ConferenceMessageItem) item).getMessage().getContent());
		}
		return texts;
	}

	/** The level that the microphone's sound goes out at (0 silent). */
	float voiceVolume() throws Exception {
		Field f = AudioHelper.class.getDeclaredField("voiceVolume");
		f.setAccessible(true);
		return f.getFloat(null);
	}

	@Test
	public void chairMeeting() {
		signIn();
		host.launch(new Intent(host.app, AudioMeetingMainActivity.class));
		((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		host.run();
		host.type("EditTextTitle", "Standup");
		Activity meeting = host.click("ButtonStarts");
		assertTrue(meeting instanceof AudioMeetingActivity);
		assertEquals("Standup", ShadowInteractionService.room(me, true).title);
		meeting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		meeting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run();
		assertFalse(meeting.isFinishing()); // back asks first
		Host.dialog().dismiss();

		String bob = ShadowInteractionService.addAccount(null, "1", "bob");
		ShadowInteractionService.join(me, true, bob);
		host.run();
		assertTrue(messages().contains(bob + " bob加入会议"));
		host.click("ImageButtonManage");
		ManageItemView row = (ManageItemView) Host.dialog().getListView().getChildAt(0);
		row.allowSpeakButton.performClick();
		host.run();
		assertEquals(Boolean.FALSE, ShadowInteractionService.room(me, true).members.get(bob));
		row.allowSpeakButton.performClick();
		host.run();
		assertEquals(Boolean.TRUE, ShadowInteractionService.room(me, true).members.get(bob));
		row.kickoutButton.performClick();
		host.run();
		assertFalse(ShadowInteractionService.room(me, true).members.containsKey(bob));
		Host.dialog().dismiss();

		host.click("ToggleIsSpeak");
		assertTrue(ShadowInteractionService.room(me, true).forbidden);
		host.click("ToggleIsSpeak");
		assertFalse(ShadowInteractionService.room(me, true).forbidden);

		String carol = ShadowInteractionService.addAccount(null, "1", "carol");
		ShadowInteractionService.join(me, true, carol);
		ShadowInteractionService.say(me, true, carol, "hello all");
		host.run();
		host.type("EditTextInput", "welcome");
		host.click("ButtonSend");
		assertTrue(messages().contains("hello all"));
		assertTrue(messages().contains("welcome"));
		assertEquals("welcome", ShadowInteractionService.room(me, true).messages.get(1)[1]);

		assertTrue(host.click("ImageEnd") instanceof MainActivity);
		assertNull(ShadowInteractionService.room(me, true));
	}

	/** The chair screen opens at once and chairs on a server that the conference host lists once the list arrives. */
	@Test
	public void chairOnFetchedServer() throws Exception {
		AppServer server = new AppServer().start();
		try {
			server.conferenceServers = "audio_conference 000000001\nchina\n198.51.100.7\n";
			signIn();
			host.launch(new Intent(host.app, AudioMeetingMainActivity.class));
			((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
			host.run();
			assertFalse(server.conferenceServersServed); // the screen did not wait for the list
			server.conferenceServersHeld.countDown();
			AudioMeetingChairActivity chair = (AudioMeetingChairActivity) ((TabActivity) host.top()).getCurrentActivity();
			for (int i = 0; i < 50 && !"198.51.100.7".equals(chair.selectedServer); i++) {
				Thread.sleep(100);
				host.run();
			}
			host.type("EditTextTitle", "Standup");
			host.click("ButtonStarts");
			assertEquals("198.51.100.7", ShadowInteractionService.room(me, true).server);
		} finally {
			server.stop();
		}
	}

	@Test
	public void joinFromInvitation() throws Exception {
		String alice = ShadowInteractionService.addAccount(null, "1", "alice");
		ShadowInteractionService.openRoom(alice, true, "Sales", "pw1", "monthly");
		signIn();
		ShadowInteractionService.invite(alice, true);
		assertTrue(host.run() instanceof InviteActivity);
		host.click("ButtonJoin");
		assertTrue(host.click("ButtonJoin") instanceof AudioMeetingActivity);
		assertTrue(ShadowInteractionService.room(alice, true).members.containsKey(me));
		View talk = host.view("ToggleRecord");
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(1f, voiceVolume(), 0f);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		assertEquals(0f, voiceVolume(), 0f); // the system took the press away: speaking ends

		ShadowInteractionService.roomEvent(alice, true, 211, me);
		ShadowInteractionService.roomEvent(alice, true, 203, alice);
		ShadowInteractionService.say(alice, true, alice, "hi all");
		host.run();
		host.type("EditTextInput", "hello");
		host.click("ButtonSend");
		assertEquals("[主持人禁止您发言, 主持人允许所有人发言, hi all, hello]", messages().toString());
		assertEquals("hello", ShadowInteractionService.room(alice, true).messages.get(1)[1]);

		host.click("ImageEnd");
		assertFalse(ShadowInteractionService.room(alice, true).members.containsKey(me));
	}

	@Test
	public void refusedJoins() {
		String alice = ShadowInteractionService.addAccount(null, "1", "alice");
		ShadowInteractionService.openRoom(alice, true, "Sales", "pw1", "monthly").capacity = 1;
		String dave = ShadowInteractionService.addAccount(null, "1", "dave"); // chairs nothing
		signIn();
		String[][] tries = { { alice, "pw2" }, { dave, "" }, { alice, "pw1" } };
		String[] refusals = { host.app.getString(R.string.DialogWrong), host.app.getString(R.string.DialogNoLogin), "会议人数已满" };
		for (int i = 0; i < tries.length; i++) {
			host.launch(new Intent(host.app, AudioMeetingMainActivity.class));
			host.type("EditTextConNum", tries[i][0]);
			host.type("EditTextConPwd", tries[i][1]);
			host.click("ButtonJoin");
			assertEquals(refusals[i], dialog());
			host.answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(host.top() instanceof AudioMeetingActivity);
		}
	}
}
