package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The settings pages, from the program's start; saved in TV2TEL.props and read back at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	private final Host host = new Host();
	private String me;

	private void signIn() {
		me = ShadowInteractionService.addAccount(null, "secret1", "alice");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		host.click("ButtonLogin");
	}

	/** Clicks the grid item with this text on the top screen. */
	private void menu(int text) {
		AdapterView<?> grid = host.view("gridview");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((ActionItem) grid.getAdapter().getItem(i)).getTextResId() == text) {
				grid.performItemClick(null, i, i);
				host.run();
				return;
			}
		}
		throw new AssertionError("no item " + host.app.getString(text));
	}

	/** Main menu -> Settings -> this item: the settings pages, opened at one of them. */
	private ActivityGroup settings(int item) {
		signIn();
		menu(R.string.TextViewSettings);
		menu(item);
		return (ActivityGroup) host.top();
	}

	private static Activity page(ActivityGroup group, String tag) {
		return group.getLocalActivityManager().getActivity(tag);
	}

	private void click(Activity page, int id) {
		page.findViewById(id).performClick();
		host.run();
	}

	/** What the app reads at its next start: a new application object over the same saved files. */
	static GlobalData nextStart(final Context app) {
		GlobalData fresh = new GlobalData() {
			{
				attachBaseContext(app);
			}
		};
		fresh.refresh();
		return fresh;
	}

	@Test
	public void soundRingtoneVideoAndOrientationAreSavedAndReadBack() {
		ActivityGroup group = settings(R.string.TextViewSoundSettings);
		click(page(group, "Sound"), R.id.RadioButtonMusic);
		Activity ringtone = page(group, "Ringtone");
		click(ringtone, R.id.CheckBoxRinger);
		click(ringtone, R.id.CheckBoxVibrator);
		click(ringtone, R.id.ButtonOK);
		click(page(group, "Video"), R.id.RadioButtonBack);
		click(page(group, "Video"), R.id.RadioButtonHidden);
		click(page(group, "Orientation"), R.id.RadioButtonLandscape);
		click(page(group, "Orientation"), R.id.ButtonOK);
		host.click("ButtonBack");
		assertEquals(SettingsGridActivity.class, host.top().getClass());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.top().getRequestedOrientation());

		GlobalData.streamType = AudioManager.STREAM_VOICE_CALL;
		GlobalData next = nextStart(host.app);
		assertEquals(AudioManager.STREAM_MUSIC, GlobalData.streamType);
		assertFalse(next.ringerEnabled);
		assertFalse(next.vibrateEnabled);
		assertEquals(0, next.cameraId);
		assertFalse(next.videoSupported);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, next.orientation);
	}

	@Test
	public void trafficIsSavedSetInTheEngineAndReadBack() {
		ActivityGroup group = settings(R.string.TextViewDimensionSettings);
		ShadowInteractionService.setBalance(me, 10); // an account with a balance: not held to the free bandwidth
		host.run();
		Activity traffic = page(group, "Traffic");
		click(traffic, R.id.RadioButtonDimensionHD);
		((Spinner) traffic.findViewById(R.id.SpinnerNetwork)).setSelection(3);
		host.run();
		assertEquals(2, ShadowJni.mode);
		assertEquals(220, ShadowJni.band);
		host.click("ButtonOK");
		assertEquals(SettingsGridActivity.class, host.top().getClass());

		GlobalData next = nextStart(host.app);
		assertEquals(2, next.dimension);
		assertFalse(next.autoTraffic);
		assertEquals(3, next.network);
	}

	@Test
	public void aFreeAccountIsHeldToTheLowerBandwidth() {
		Activity traffic = page(settings(R.string.TextViewDimensionSettings), "Traffic");
		((Spinner) traffic.findViewById(R.id.SpinnerNetwork)).setSelection(3);
		host.run();
		assertEquals(1, ((Spinner) traffic.findViewById(R.id.SpinnerNetwork)).getSelectedItemPosition());
		assertEquals(55, ShadowJni.band);
		assertEquals(host.app.getString(R.string.TextViewFreeUserLowerBandwidth), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dimensionPageSetsTheEngineModeAndSaysSo() {
		ActivityGroup group = settings(R.string.TextViewDimensionSettings);
		((ViewPager) group.findViewById(R.id.Container)).setCurrentItem(6);
		host.run();
		click(page(group, "Dimension"), R.id.RadioButtonDimensionTablet);
		host.click("ButtonOK");
		assertEquals(1, ShadowJni.mode);
		assertEquals(host.app.getString(R.string.ToastModifyProfileSuccessfully), ShadowToast.getTextOfLatestToast());
		assertEquals(SettingsGridActivity.class, host.top().getClass());
	}

	@Test
	public void languageIsSavedAndReadBack() {
		signIn();
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuSettings);
		host.run();
		ListView third = host.view("list3");
		for (int i = 0; i < third.getAdapter().getCount(); i++) {
			if (((SettingItem) third.getAdapter().getItem(i)).getIconResId() == R.string.TextViewLanguage) {
				third.performItemClick(null, i, i);
			}
		}
		ListView languages = Host.dialog().getListView();
		languages.performItemClick(null, 4, 4); // 한국어
		host.run();
		assertEquals(new Locale("ko", ""), nextStart(host.app).locale);
	}

	@Test
	public void defaultsAreSavedReadBackAndRestored() {
		ActivityGroup group = settings(R.string.TextViewDefaultSettings);
		Activity defaults = page(group, "Default");
		click(defaults, R.id.CheckBoxAutoStart);
		click(defaults, R.id.CheckBoxNotification);
		click(defaults, R.id.EditTextCountry);
		assertEquals(CountryPickerActivity.class, host.top().getClass());
		ListView countries = host.view("ListViewCountry");
		int uk = Arrays.asList(host.app.getResources().getStringArray(R.array.CountryCode)).indexOf("44");
		countries.performItemClick(null, uk, uk);
		host.run();
		assertEquals("44", ((TextView) defaults.findViewById(R.id.TextViewCountryCode)).getText().toString());
		click(defaults, R.id.ButtonOK);

		GlobalData next = nextStart(host.app);
		assertTrue(next.autoStart);
		assertFalse(next.showNotification);
		assertEquals("44", next.countryCode);

		ComponentName start = new ComponentName(host.app, StartActivity.class);
		host.app.getPackageManager().addPreferredActivity(new IntentFilter(Intent.ACTION_VIEW), 0, new ComponentName[] { start }, start);
		assertEquals(1, preferredActivities());
		click(defaults, R.id.ButtonClearDefault);
		assertEquals(0, preferredActivities());
	}

	private int preferredActivities() {
		return host.app.getPackageManager().getPreferredActivities(new ArrayList<IntentFilter>(), new ArrayList<ComponentName>(),
				host.app.getPackageName());
	}

	@Test
	public void aboutShowsTheVersionAndShareOffersTheDownloadPage() {
		signIn();
		menu(R.string.TextViewInvite);
		Intent share = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/xz.htm"));

		menu(R.string.TextViewSettings);
		menu(R.string.MenuAbout);
		assertEquals(host.app.getString(R.string.DialogAboutText, 55, 0, "1.0", "2.1"), ((TextView) host.view("TextViewAbout")).getText().toString());
	}
}
