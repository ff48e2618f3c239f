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
public class AudioMeetingJobsTest {
	final Host host = new Host();
	String me;

	Activity signIn() {
		me = ShadowInteractionService.addAccount(null, "123456", "me");
		host.launch();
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
	public void chairMeeting() {
		signIn();
		show("signed in");
		host.launch(new Intent(host.app, AudioMeetingMainActivity.class));
		tab(1);
		show("chair tab");
		host.type("EditTextTitle", "Standup");
		host.click("ButtonStarts");
		show("started");
		String bob = ShadowInteractionService.addAccount(null, "1", "bob");
		ShadowInteractionService.join(me, true, bob);
		host.run();
		show("bob joined");
		host.click("ImageButtonManage");
		show("manage");
		com.dorrorel.android.util.ManageItemView row = (com.dorrorel.android.util.ManageItemView) Host.dialog().getListView().getChildAt(0);
		row.allowSpeakButton.performClick();
		host.run();
		System.out.println("BOB " + ShadowInteractionService.room(me, true).members);
		row.allowSpeakButton.performClick();
		host.run();
		System.out.println("BOB " + ShadowInteractionService.room(me, true).members);
		row.kickoutButton.performClick();
		host.run();
		System.out.println("BOB " + ShadowInteractionService.room(me, true).members);
		Host.dialog().dismiss();
		host.click("ToggleIsSpeak");
		System.out.println("FORBIDDEN " + ShadowInteractionService.room(me, true).forbidden);
		host.click("ToggleIsSpeak");
		System.out.println("FORBIDDEN " + ShadowInteractionService.room(me, true).forbidden);
		String carol = ShadowInteractionService.addAccount(null, "1", "carol");
		ShadowInteractionService.join(me, true, carol);
		ShadowInteractionService.say(me, true, carol, "hello all");
		host.run();
		host.type("EditTextInput", "welcome");
		host.click("ButtonSend");
		show("texts");
		System.out.println("MSGS " + ShadowInteractionService.room(me, true).messages.size() + " list=" + ((AudioMeetingActivity) host.top()).messages.size());
		for (Object o : ((AudioMeetingActivity) host.top()).messages) System.out.println("  M " + ((com.dorrorel.android.util.ConferenceMessageItem) o).getMessage().getContent());
		host.click("ImageEnd");
		show("ended");
		System.out.println("ROOM " + ShadowInteractionService.room(me, true));
	}
}
