package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ConferenceUserItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Video conferences: chair one, join one by number or from an invitation, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceJobsTest {
	final Host host = new Host();
	String me;

	/** Signs in from the start with the conference screen as the target (the "Next" 4 of a shortcut). */
	void signIn() {
		me = ShadowInteractionService.addAccount(null, "123456", "me");
		host.launch(new Intent(host.app, StartActivity.class).putExtra("Next", 4));
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "123456");
		host.click("ButtonLogin");
	}

	String dialog() {
		return Host.dialog() == null ? null : Shadows.shadowOf(Host.dialog()).getMessage().toString();
	}

	String text(int id, Object... args) {
		return host.app.getString(id, args);
	}

	ConferenceUserItemView member(ConferenceActivity c) {
		c.contactsButton.performClick();
		host.run();
		return (ConferenceUserItemView) Host.dialog().getListView().getChildAt(0);
	}

	@Test
	public void chairConference() {
		signIn();
		((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		host.run();
		host.type("EditTextTitle", "Weekly");
		ConferenceActivity c = (ConferenceActivity) host.click("ButtonStarts");
		assertEquals("Weekly", ShadowInteractionService.room(me, false).title);
		assertEquals(View.GONE, c.backgroundView.getVisibility()); // connected

		String bob = ShadowInteractionService.addAccount(null, "1", "bob");
		ShadowInteractionService.join(me, false, bob);
		host.run();
		assertEquals(text(R.string.TextConferJoin, bob, "bob"), ShadowToast.getTextOfLatestToast());
		member(c).inviteButton.performClick();
		host.run();
		assertEquals(bob, ShadowInteractionService.room(me, false).speaker);
		assertEquals(text(R.string.TextConferSpeaking, bob, "bob"), ShadowToast.getTextOfLatestToast());
		Host.dialog().dismiss();

		c.allowSpeakToggle.performClick();
		host.run();
		assertTrue(ShadowInteractionService.room(me, false).forbidden);
		c.allowSpeakToggle.performClick();
		host.run();
		assertFalse(ShadowInteractionService.room(me, false).forbidden);

		member(c).kickoutButton.performClick();
		host.run();
		assertFalse(ShadowInteractionService.room(me, false).members.containsKey(bob));
		assertEquals(text(R.string.TextConferKicked, bob, "bob"), ShadowToast.getTextOfLatestToast());
		Host.dialog().dismiss();

		String carol = ShadowInteractionService.addAccount(null, "1", "carol");
		ShadowInteractionService.join(me, false, carol);
		ShadowInteractionService.say(me, false, carol, "hello all");
		host.run();
		host.type("EditTextInput", "welcome");
		host.click("ButtonSend");
		assertTrue(host.texts().contains("hello all\n"));
		assertTrue(host.texts().contains("welcome\n"));
		assertEquals("welcome", ShadowInteractionService.room(me, false).messages.get(1)[1]);

		c.endCallButton.performClick();
		host.run();
		assertNull(ShadowInteractionService.room(me, false));
		assertFalse(host.top() instanceof ConferenceActivity);
	}

	/** The chair screen opens at once and offers the servers that the conference host lists once they arrive. */
	@Test
	public void chairOnFetchedServer() throws Exception {
		AppServer server = new AppServer().start();
		try {
			server.conferenceServers = "video_conference 000000001\nchina\n198.51.100.7\n";
			signIn();
			((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
			host.run();
			assertFalse(server.conferenceServersServed); // the screen did not wait for the list
			server.conferenceServersHeld.countDown();
			Spinner servers = host.view("SpinnerTransIp");
			for (int i = 0; i < 50 && !"198.51.100.7".equals(servers.getSelectedItem()); i++) {
				Thread.sleep(100);
				host.run();
			}
			host.type("EditTextTitle", "Weekly");
			host.click("ButtonStarts");
			assertEquals("198.51.100.7", ShadowInteractionService.room(me, false).server);
		} finally {
			server.stop();
		}
	}

	@Test
	public void joinByNumberAndFromInvitation() {
		String alice = ShadowInteractionService.addAccount(null, "1", "alice");
		ShadowInteractionService.openRoom(alice, false, "Sales", "pw1", "monthly");
		signIn();
		host.type("EditTextConNum", alice);
		host.type("EditTextConPwd", "pw1");
		ConferenceActivity c = (ConferenceActivity) host.click("ButtonJoin");
		assertTrue(ShadowInteractionService.room(alice, false).members.containsKey(me));
		assertEquals(text(R.string.TextConferSpeaking, alice, "alice"), ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 20 && c.localImageView.getBackground() == null; i++) {
			ShadowInteractionService.pause(100); // her video's frames come in real time
			host.run();
		}
		assertEquals(R.drawable.videobackground, Shadows.shadowOf(c.localImageView.getBackground()).getCreatedFromResId());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int i = 0; i < 5; i++) { // her picture, snapped again and again
			ShadowToast.reset();
			c.snapshotButton.performClick();
			for (int j = 0; j < 30 && ShadowToast.shownToastCount() == 0; j++) {
				ShadowInteractionService.pause(100);
				host.run();
			}
			assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text(R.string.ToastSnapshotSuccess, "")));
		}
		c.endCallButton.performClick();
		host.run();
		assertFalse(ShadowInteractionService.room(alice, false).members.containsKey(me));

		ShadowInteractionService.invite(alice, false);
		Activity invite = host.run();
		assertTrue(invite instanceof InviteActivity);
		assertTrue(host.texts().contains("Sales\n"));
		host.click("ButtonJoin");
		assertEquals("pw1", host.<android.widget.TextView>view("EditTextConPwd").getText().toString());
		assertTrue(host.click("ButtonJoin") instanceof ConferenceActivity);
		assertTrue(ShadowInteractionService.room(alice, false).members.containsKey(me));
	}

	@Test
	public void refusedJoins() {
		String alice = ShadowInteractionService.addAccount(null, "1", "alice");
		ShadowInteractionService.openRoom(alice, false, "Sales", "pw1", "monthly");
		String dave = ShadowInteractionService.addAccount(null, "1", "dave");
		signIn();
		host.type("EditTextConNum", alice);
		host.type("EditTextConPwd", "pw2");
		host.click("ButtonJoin");
		assertEquals(text(R.string.DialogWrong), dialog());
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(host.top() instanceof ConferenceActivity);
		assertFalse(ShadowInteractionService.room(alice, false).members.containsKey(me));

		host.launch(new Intent(host.app, ConferenceMainActivity.class));
		host.type("EditTextConNum", dave); // dave chairs nothing
		host.click("ButtonJoin");
		assertEquals(text(R.string.DialogNoLogin), dialog());
	}
}
