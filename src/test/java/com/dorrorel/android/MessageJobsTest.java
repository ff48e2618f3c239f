package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.dorrorel.android.phonecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Text, smiley, contact card and location messages, deleting them, the message browser. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
	final Host host = new Host();
	String me, peer;

	/** Signs in from the start screen and opens the message screen of a conversation with the peer. */
	MessageActivity chat() {
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		peer = ShadowInteractionService.addAccount(null, "secret2", "peer");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		host.click("ButtonLogin");
		AdapterView<?> menu = host.view("gridview");
		menu.performItemClick(null, 2, 2); // Messages
		host.run();
		host.type("EditTextSearch", peer);
		return (MessageActivity) host.click("ButtonChat");
	}

	String[] lastSent() {
		List<String[]> sent = ShadowInteractionService.sentMessages();
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	void send(String text) {
		host.type("EditTextInput", text);
		host.click("ButtonSend");
	}

	@Test
	public void textGoesOutAndTheReplyShowsWithItsUnreadCount() {
		chat();
		send("hello");
		assertEquals(me + " " + peer + " hello", String.join(" ", lastSent()));
		ShadowInteractionService.sendMessage(peer, me, "hi back");
		host.run();
		assertTrue(host.texts().contains("hello\n"));
		assertTrue(host.texts().contains("hi back\n"));

		host.top().onBackPressed();
		host.run();
		ShadowInteractionService.sendMessage(peer, me, "are you there?");
		host.run();
		assertTrue(host.top() instanceof ContactMessageBrowserActivity);
		assertTrue(host.texts().contains(peer + "\n(1)\n"));
	}

	@Test
	public void emptyTextIsNotSentAndOneselfIsNoPeer() {
		chat();
		send("");
		assertNull(lastSent());

		host.top().onBackPressed();
		host.run();
		host.type("EditTextSearch", me);
		host.click("ButtonChat");
		assertTrue(host.top() instanceof ContactMessageBrowserActivity);
		assertEquals(host.app.getString(R.string.DialogMessageMonitorSelf),
				Shadows.shadowOf(Host.dialog()).getMessage());
	}

	@Test
	public void smileyGoesIntoTheText() {
		MessageActivity m = chat();
		host.click("ImageSmiles");
		GridView grid = m.smileGrid1;
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		String smiley = ((EditText) host.view("EditTextInput")).getText().toString();
		assertTrue(smiley.length() > 0);
		host.click("ButtonSend");
		assertEquals(smiley, lastSent()[2]);
	}

	@Test
	public void contactCardGoesOut() {
		chat();
		host.click("ImageAddContact");
		host.type("EditTextComment", "Pete");
		host.click("ButtonSubmit");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.click("ImageInfo");
		AdapterView<?> contacts = host.view("ListViewContacts");
		int pete = 0;
		while (!String.valueOf(contacts.getItemAtPosition(pete)).startsWith("Pete(")) {
			pete++;
		}
		contacts.performItemClick(null, pete, pete);
		host.run();
		assertEquals("#contact#" + peer + "#Pete#", lastSent()[2]);
	}

	@Test
	public void locationGoesOut() throws InterruptedException {
		MessageActivity m = chat();
		host.click("ImageMap");
		ShadowLocationManager gps = Shadows.shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE));
		for (int i = 0; i < 200 && gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
			Thread.sleep(10);
		}
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.85);
		fix.setLongitude(2.35);
		gps.simulateLocation(fix);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS); // the finder waits for the network and cell fixes too
		for (int i = 0; i < 200 && m.progressDialog.isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		host.run();
		assertEquals("#location#48.85#2.35#", lastSent()[2]);
	}

	@Test
	public void aWesternOrSouthernLocationOpensTheMap() {
		MessageActivity m = chat();
		ShadowInteractionService.sendMessage(peer, me, "#location#-33.86#-151.21#");
		host.run();
		int last = m.messageAdapter.getCount() - 1;
		m.messageList.performItemClick(null, last, last);
		host.run();
		assertEquals("http://map.google.com//maps?q=loc:-33.86,-151.21",
				host.outside.get(host.outside.size() - 1).getDataString());
	}

	@Test
	public void theMessageScreenOpensWithoutANumber() {
		chat();
		assertTrue(host.launch(new Intent(host.app, MessageActivity.class)) instanceof MessageActivity);
	}

	@Test
	public void oneMessageIsDeletedThenTheConversationCleared() {
		MessageActivity m = chat();
		send("first");
		send("second");
		m.messageList.getOnItemLongClickListener().onItemLongClick(m.messageList, m.messageList.getChildAt(0), 0, 0);
		Host.dialog().getListView().performItemClick(null, 1, 1); // Delete
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(host.texts().contains("first\n"));
		assertTrue(host.texts().contains("second\n"));

		host.click("ImageClear");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, m.messageAdapter.getCount());
	}
}
