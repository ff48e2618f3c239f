package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConferenceJobsTest {
	final Host host = new Host();
	String me;

	Activity signIn(int next) {
		me = ShadowInteractionService.addAccount(null, "123456", "me");
		host.launch(new Intent(host.app, StartActivity.class).putExtra("Next", next));
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "123456");
		return host.click("ButtonLogin");
	}

	Activity tab(int index) {
		((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		return host.run();
	}

	void show(String step) {
		Activity a = host.top();
		System.out.println("STEP " + step + ": " + a + (a instanceof TabActivity ? " cur=" + ((TabActivity) a).getCurrentActivity() : "") + "\n" + host.texts());
		if (Host.dialog() != null) System.out.println("DIALOG " + Shadows.shadowOf(Host.dialog()).getMessage());
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chairConference() {
		signIn(4);
		tab(1);
		show("chair tab");
		host.type("EditTextTitle", "");
		host.click("ButtonStarts");
		show("empty title");
		host.answer(android.content.DialogInterface.BUTTON_NEUTRAL);
		host.type("EditTextTitle", "Weekly");
		host.click("ButtonStarts");
		show("started");
		String bob = ShadowInteractionService.addAccount(null, "1", "bob");
		ShadowInteractionService.join(me, false, bob);
		host.run();
		show("bob joined");
		ConferenceActivity c = (ConferenceActivity) host.top();
		c.contactsButton.performClick();
		host.run();
		show("members");
		android.widget.ListView list = Host.dialog().getListView();
		System.out.println("LIST children=" + list.getChildCount() + " count=" + list.getCount());
		com.dorrorel.android.util.ConferenceUserItemView row = (com.dorrorel.android.util.ConferenceUserItemView) list.getChildAt(0);
		row.inviteButton.performClick();
		host.run();
		show("invited");
		System.out.println("SPEAKER " + ShadowInteractionService.room(me, false).speaker + " other=" + c.otherSpeaking + " inviting=" + c.invitingOther);
		Host.dialog().dismiss();
		c.allowSpeakToggle.performClick();
		host.run();
		show("forbid");
		System.out.println("FORBIDDEN " + ShadowInteractionService.room(me, false).forbidden);
		c.allowSpeakToggle.performClick();
		host.run();
		System.out.println("FORBIDDEN " + ShadowInteractionService.room(me, false).forbidden);
		c.contactsButton.performClick();
		host.run();
		row = (com.dorrorel.android.util.ConferenceUserItemView) Host.dialog().getListView().getChildAt(0);
		row.kickoutButton.performClick();
		host.run();
		show("kicked");
		System.out.println("MEMBERS " + ShadowInteractionService.room(me, false).members);
		Host.dialog().dismiss();
		String carol = ShadowInteractionService.addAccount(null, "1", "carol");
		ShadowInteractionService.join(me, false, carol);
		ShadowInteractionService.say(me, false, carol, "hello all");
		host.run();
		host.type("EditTextInput", "welcome");
		host.click("ButtonSend");
		show("texts");
		System.out.println("MSGS " + ShadowInteractionService.room(me, false).messages.size() + " list=" + c.messageList.size());
		c.endCallButton.performClick();
		host.run();
		show("ended");
		System.out.println("ROOM " + ShadowInteractionService.room(me, false));
	}

	@Test
	public void joinConference() {
		String alice = ShadowInteractionService.addAccount(null, "1", "alice");
		ShadowInteractionService.openRoom(alice, false, "Sales", "pw1", "monthly");
		signIn(4);
		show("join tab");
		host.type("EditTextConNum", alice);
		host.type("EditTextConPwd", "pw1");
		host.click("ButtonJoin");
		show("joined");
		System.out.println("MEMBERS " + ShadowInteractionService.room(alice, false).members);
		ConferenceActivity c = (ConferenceActivity) host.top();
		c.endCallButton.performClick();
		host.run();
		show("left");
		System.out.println("MEMBERS " + ShadowInteractionService.room(alice, false).members);
		ShadowInteractionService.invite(alice, false);
		host.run();
		show("invite");
		host.click("ButtonJoin");
		show("invite join");
		host.click("ButtonJoin");
		show("joined2");
		System.out.println("MEMBERS " + ShadowInteractionService.room(alice, false).members);
	}
}
