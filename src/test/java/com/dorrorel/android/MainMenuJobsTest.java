package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Properties;

/** Start, main menus, sign out and quit, reconnect and offline, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
	private final Host host = new Host();
	private String number;

	/** A start after an earlier sign-in that saved the account (and the version chosen: 0 main menu, 1 simple). */
	private Activity startSignedIn(int appMode) {
		number = ShadowInteractionService.addAccount(null, "secret1", "hana");
		Properties p = PropertiesStore.loadZipProperties(host.app, "TV2TEL.props");
		p.setProperty("UserId", number);
		p.setProperty("UserPwd", PhoneUtils.encodeText("secret1"));
		p.setProperty("AppMode", String.valueOf(appMode));
		PropertiesStore.saveZipProperties(host.app, p, "TV2TEL.props");
		((GlobalData) host.app).refresh();
		return host.launch();
	}

	/** Clicks the item of a grid on the top screen, then runs; returns the new top screen. */
	private Activity item(String grid, int position) {
		GridView g = host.view(grid);
		g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
		return host.run();
	}

	/** Closes the top screen (as the back key does) and runs. */
	private Activity back() {
		host.top().finish();
		return host.run();
	}

	@Test
	public void startSignedInOpensTheMainScreenAndTheNextTargets() {
		assertTrue(startSignedIn(0) instanceof MainActivity);
		assertEquals(number, ShadowInteractionService.signedIn());
		assertEquals(number, ((TextView) host.view("TextViewTV2TEL")).getText().toString());
		assertEquals("hana", ((TextView) host.view("TextViewNickname")).getText().toString());
		assertEquals(host.app.getResources().getStringArray(R.array.Network)[0], ((TextView) host.view("TextViewNetwork")).getText().toString());
		Class<?>[] targets = { SimpleMainActivity.class, MonitorMainActivity.class, MulticastMainActivity.class, ConferenceMainActivity.class,
				ContactMessageBrowserActivity.class, FileSendActivity.class, SimpleMainActivity.class };
		for (int next = 1; next <= 7; next++) {
			Activity a = host.launch(new Intent(host.app, StartActivity.class).putExtra("Next", next));
			assertEquals("Next " + next, targets[next - 1], a.getClass());
			if (next == 1 || next == 7) {
				assertEquals(next == 1 ? "VideoCall" : "Contact", ((SimpleMainActivity) a).getTabHost().getCurrentTabTag());
			}
			back();
		}
	}

	@Test
	public void mainGridItemsOpenTheirScreens() {
		startSignedIn(0);
		Class<?>[] targets = { ContactListActivity.class, MainActivityGroup.class, ContactMessageBrowserActivity.class, FileSendActivity.class,
				ProfileGridActivity.class, MainActivityGroup.class, PayActivity.class, SettingsGridActivity.class };
		for (int i = 0; i < targets.length; i++) {
			assertEquals("item " + i, targets[i], item("gridview", i).getClass());
			assertTrue(back() instanceof MainActivity);
		}
		String[] views = { "ImageViewAvatar", "TableLayoutInfo", "ImageTraffic" };
		Class<?>[] opened = { ProfileActivityGroup.class, MainActivityGroup.class, TrafficSettingsActivity.class };
		for (int i = 0; i < views.length; i++) {
			assertEquals(views[i], opened[i], host.click(views[i]).getClass());
			assertTrue(back() instanceof MainActivity);
		}
		GridView g = host.view("gridview");
		g.performItemClick(null, 8, 8); // invite: the system's chooser, then help: the help page in a browser
		assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(host.app).getNextStartedActivity().getAction());
		g.performItemClick(null, 9, 9);
		assertEquals(Uri.parse(host.app.getString(R.string.UriHelp)), Shadows.shadowOf(host.app).getNextStartedActivity().getData());
	}

	@Test
	public void signOutAndQuitFromTheMenu() {
		startSignedIn(0);
		item("gridview", 11);
		assertEquals(host.app.getString(R.string.DialogMessageConfirmQuit), Shadows.shadowOf(Host.dialog()).getMessage().toString());
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(number, ShadowInteractionService.signedIn());

		assertTrue(item("gridview", 10) instanceof FirstActivity);
		assertNull(ShadowInteractionService.signedIn());
		assertTrue(((GlobalData) host.app).loggedOut);
	}

	@Test
	public void lostConnectionShowsReconnectAndItsButtonsWork() {
		startSignedIn(0);
		ShadowInteractionService.dropConnection();
		assertTrue(host.run() instanceof ReconnectActivity);
		assertNull(ShadowInteractionService.signedIn());
		assertTrue(((GlobalData) host.app).reconnecting);
		assertTrue(host.click("DialogButtonOK") instanceof MainActivity); // reconnect now
		assertEquals(number, ShadowInteractionService.signedIn());
		assertTrue(!((GlobalData) host.app).reconnecting); // calls and messages may go again

		ShadowInteractionService.dropConnection();
		assertTrue(host.run() instanceof ReconnectActivity);
		assertTrue(host.click("DialogButtonCancel") instanceof MainActivity);
		assertNull(ShadowInteractionService.signedIn());
		host.run(); // the service reconnects by itself 5 s after the loss
		assertEquals(number, ShadowInteractionService.signedIn());
	}

	@Test
	public void forcedOfflineShowsItsScreenThenTheFirstScreen() {
		startSignedIn(0);
		ShadowInteractionService.forceOffline();
		assertTrue(host.run() instanceof ForceOfflineActivity);
		assertTrue(host.click("DialogButtonOK") instanceof FirstActivity);
		assertEquals(1, host.screens.size());
	}

	/** Without a network the title says so and opens NetworkUnavailableActivity; with the network back the app reconnects. */
	@Test
	public void noNetworkShowsTheTitleThatOpensNetworkUnavailable() {
		startSignedIn(0);
		ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		ShadowInteractionService.dropConnection();
		host.run();
		host.click("DialogButtonCancel");
		TextView title = null;
		for (View v : host.top().getWindow().getDecorView().getTouchables()) {
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(host.app.getString(R.string.TextCheckNetworkNotOpen))) {
				title = (TextView) v;
			}
		}
		title.performClick();
		Shadows.shadowOf(cm).setActiveNetworkInfo(network);
		assertTrue(host.run() instanceof NetworkUnavailableActivity);
		assertTrue(host.click("DialogButtonOK") instanceof MainActivity);
		assertEquals(number, ShadowInteractionService.signedIn());
	}
	private Class<?> current() {
		return ((android.app.ActivityGroup) host.top()).getCurrentActivity().getClass();
	}

	@Test
	public void mainGroupTabsFlipBetweenPhoneAndAccount() {
		startSignedIn(0);
		item("gridview", 5);
		assertEquals(AccountQueryActivity.class, current());
		assertTrue(!host.view("ImageViewFlipRight").isShown());
		host.click("ImageViewFlipLeft");
		assertEquals(DialerActivity.class, current());
		host.click("ImageViewFlipRight");
		assertEquals(AccountQueryActivity.class, current());
	}

	@Test
	public void simpleMainTabsAndFunctionsOpenTheirScreens() {
		assertTrue(startSignedIn(1) instanceof SimpleMainActivity);
		android.widget.TabHost tabs = ((SimpleMainActivity) host.top()).getTabHost();
		Class<?>[] tabScreens = { DialerActivity.class, CallLogActivity.class, ContactListActivity.class, ContactMessageBrowserActivity.class,
				SimpleFunctionActivity.class };
		for (int i = 0; i < tabScreens.length; i++) {
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			host.run();
			assertEquals(tabScreens[i], current());
		}
		item("gridview1", 1);
		assertEquals(ContactMessageBrowserActivity.class, current());
		tabs.setCurrentTabByTag("Function");
		host.run();
		item("gridview1", 0);
		assertEquals(DialerActivity.class, current());
		tabs.setCurrentTabByTag("Function");
		host.run();
		Class<?>[] functions = { SimpleSettingListActivity.class, PayActivity.class, FeedbackActivity.class, MoreAppsActivity.class };
		for (int i = 0; i < functions.length; i++) {
			assertEquals("function " + i, functions[i], item("gridview2", i).getClass());
			assertTrue(back() instanceof SimpleMainActivity);
		}
		GridView g = host.view("gridview2");
		g.performItemClick(null, 4, 4);
		assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(host.app).getNextStartedActivity().getAction());
	}

	@Test
	public void versionSwitchTurnsTheMainMenuIntoTheSimpleOne() {
		startSignedIn(0);
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuSettings);
		assertTrue(host.run() instanceof SimpleSettingListActivity);
		ListView versions = host.view("list3");
		versions.performItemClick(null, 0, 0);
		assertTrue(host.run() instanceof VersionSwitchActivity);
		host.click("RadioSimple");
		assertEquals("1", PropertiesStore.loadZipProperties(host.app, "TV2TEL.props").getProperty("AppMode"));
		assertTrue(host.click("ButtonClose") instanceof SimpleSettingListActivity);
		assertTrue(back() instanceof SimpleMainActivity);
	}
}
