package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CameraManager;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.ShadowGLViewLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Monitoring and multicast, from the program's start, with the engine stand-in as the other party. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
	private final Host host = new Host();
	private String me;

	/** Starts the program for one of its functions (StartActivity's "Next": 2 monitor, 3 multicast) and signs in. */
	private Activity signIn(int next) {
		host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()).putExtra("Next", next));
		host.passGuide();
		host.click("ButtonLogin");
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		return host.click("ButtonLogin");
	}

	private String camera(String pwd) {
		String number = ShadowInteractionService.addAccount(null, "secret2", "cam");
		ShadowInteractionService.account(number).monitorPwd = pwd;
		return number;
	}

	private static String message() {
		return Shadows.shadowOf(Host.dialog()).getMessage().toString();
	}

	/** Picks an item of the list dialog that shows, then runs. */
	private Activity pick(int position) {
		ListView list = Host.dialog().getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return host.run();
	}

	/** Whether the stand-in's frames reach the monitor screen (its receive thread draws them), waiting up to 5 s. */
	private static boolean framesShown(MonitorActivity monitor) {
		for (int i = 0; i < 50 && !monitor.monitoring; i++) {
			ShadowInteractionService.pause(100);
		}
		return monitor.monitoring && ShadowInteractionService.framesIn > 0;
	}

	private Activity tab(int index) {
		((TabActivity) host.top()).getTabHost().setCurrentTab(index);
		return host.run();
	}

	private Activity current() {
		return ((ActivityGroup) host.top()).getCurrentActivity();
	}

	@Test
	public void watchDeviceFromTheMonitorList() {
		String cam = camera("1234");
		ShadowInteractionService.account(cam).controlAbility = 1;
		ShadowInteractionService.account(cam).boundMobile = "13900000000";
		assertTrue(signIn(2) instanceof MonitorMainActivity);

		host.click("ButtonFastMonitor");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof FastMonitorSettingsActivity);
		host.type("EditTextFastMonitorAlias3", "Garden");
		host.click("TextViewMonitorTarget3"); // by the mobile number that the camera's account has bound
		pick(1);
		assertEquals("86", ((TextView) host.view("EditTextFastMonitorCountryCode3")).getText().toString());
		host.type("EditTextFastMonitorTv2tel3", "13900000000");
		host.type("EditTextFastMonitorPassword3", "1234");
		host.click("ButtonOK");
		assertTrue(host.top() instanceof MonitorMainActivity);

		host.click("ButtonFastMonitor");
		Activity screen = pick(2);
		assertTrue(screen instanceof MonitorActivity);
		MonitorActivity monitor = (MonitorActivity) screen;
		assertTrue(host.texts().contains("13900000000"));
		assertTrue(framesShown(monitor));
		assertEquals(ConnectionState.MONITORING, ((GlobalData) host.app).connectionState);
		ShadowJni.mode = 3; // the band rises: the camera's picture grows, and the view is told its size
		ShadowJni.band = 880;
		ShadowInteractionService.answer(40103, 6);
		host.run();
		assertEquals(640, ShadowGLViewLib.view((Integer) ShadowInteractionService.read(monitor.surfaceView, "nativeHandle")).width);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host.click("snapshot");
		File shots = new File(Environment.getExternalStorageDirectory(), "VSir/" + PhoneUtils.toDialableNumber(monitor.number) + "/Snapshot");
		assertEquals(1, shots.list().length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(shots.list()[0]));

		ZoomControls zoom = host.view("zoom");
		assertEquals(View.VISIBLE, zoom.getVisibility());
		zoom.getChildAt(1).performClick(); // zoom in: the watched camera moves closer
		host.run();
		assertEquals(1, ShadowInteractionService.lastControl());
		zoom.getChildAt(0).performClick();
		host.run();
		assertEquals(2, ShadowInteractionService.lastControl());

		assertTrue(host.click("close") instanceof MonitorMainActivity);
		assertEquals(ConnectionState.NORMAL, ((GlobalData) host.app).connectionState);
	}

	@Test
	public void monitorErrorsGetTheAppsMessages() {
		String cam = camera("1234");
		signIn(2);
		host.click("ButtonFastMonitor");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.type("EditTextFastMonitorPassword4", "1234");
		host.click("ButtonOK");
		assertEquals("Please enter a number.", message());
		assertEquals("Quick monitor 4", Shadows.shadowOf(Host.dialog()).getTitle());
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		host.click("TextViewMonitorTarget4");
		pick(1);
		host.type("EditTextFastMonitorTv2tel4", "13900000000"); // a mobile number that no account has bound
		host.click("ButtonOK");
		host.click("ButtonFastMonitor");
		pick(3);
		assertEquals("The number was not found.", message());
		host.answer(DialogInterface.BUTTON_POSITIVE);

		host.type("EditTextMonitorNum", cam);
		host.type("EditTextMonitorPwd", "4321");
		host.click("ButtonMonitor");
		assertTrue(host.top() instanceof MonitorMainActivity);
		assertEquals("Wrong number or password.", message());
		host.answer(DialogInterface.BUTTON_POSITIVE);

		ShadowInteractionService.account(cam).online = false;
		host.type("EditTextMonitorPwd", "1234");
		host.click("ButtonMonitor");
		assertEquals("The monitored device is not signed in.", message());
		assertEquals(ConnectionState.NORMAL, ((GlobalData) host.app).connectionState);
	}

	@Test
	public void beWatched() {
		signIn(2);
		tab(1);
		assertTrue(current() instanceof MonitorSettingsActivity);
		((CheckBox) host.view("CheckBoxMonitorAllow")).setChecked(true);
		host.type("EditTextMonitorPassword", "5678");
		host.click("ButtonOK");
		String watcher = ShadowInteractionService.addAccount(null, "secret3", "watcher");
		assertFalse(ShadowInteractionService.watch(watcher, "0000", 1));

		assertTrue(ShadowInteractionService.watch(watcher, "5678", 1));
		assertTrue(host.run() instanceof MonitoredActivity);
		assertEquals(ConnectionState.MONITORED, ((GlobalData) host.app).connectionState);
		SurfaceView surface = host.view("surface"); // the device shows the preview surface, its camera gives a frame
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
			callback.surfaceChanged(surface.getHolder(), 0, 320, 240);
		}
		host.run();
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		Shadows.shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
		assertEquals(1, ShadowInteractionService.framesOut);

		ShadowInteractionService.endWatch();
		assertTrue(host.run() instanceof MonitorMainActivity);
		assertEquals(ConnectionState.NORMAL, ((GlobalData) host.app).connectionState);
	}

	@Test
	public void startMulticast() {
		assertTrue(signIn(3) instanceof MulticastMainActivity);
		tab(1);
		host.type("EditTextMulticastAddress", "239.1.1.1");
		host.click("ButtonStart");
		assertEquals("Please enter a number.", message());
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		host.type("EditTextMulticastPort", "5000");
		assertTrue(host.click("ButtonStart") instanceof MonitoredActivity);
		assertEquals(ConnectionState.MULTICAST, ((GlobalData) host.app).connectionState);
		assertTrue(ShadowInteractionService.room(me, false).multicast);

		host.click("close");
		assertEquals(ConnectionState.NORMAL, ((GlobalData) host.app).connectionState);
		assertNull(ShadowInteractionService.room(me, false));
	}

	@Test
	public void setUpMulticastListAndJoinFromIt() {
		String chair = ShadowInteractionService.addAccount(null, "secret4", "chair");
		ShadowInteractionService.openRoom(chair, false, "Lobby", "2468", "");
		signIn(3);
		host.click("ButtonFastMulticast");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof FastMulticastSettingsActivity);
		host.type("EditTextFastMonitorPassword2", "2468");
		host.click("ButtonOK");
		assertEquals("Please enter a number.", message());
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		host.type("EditTextFastMonitorTv2tel2", chair);
		assertTrue(host.click("ButtonOK") instanceof MulticastMainActivity);

		host.click("ButtonFastMulticast");
		assertTrue(pick(1) instanceof MonitorActivity);
		assertTrue(ShadowInteractionService.room(chair, false).members.containsKey(me));
	}

	@Test
	public void aMobileMulticastTargetStaysWhenTheScreenIsTurned() {
		signIn(3);
		host.click("ButtonFastMulticast");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.click("TextViewMonitorTarget2");
		pick(1);
		host.screens.get(host.screens.size() - 1).recreate();
		TextView target = host.view("TextViewMonitorTarget2");
		assertEquals(host.app.getString(R.string.TextViewProfileMobile), target.getText().toString());
	}

	@Test
	public void joinMulticastByNumber() {
		String chair = ShadowInteractionService.addAccount(null, "secret4", "chair");
		ShadowInteractionService.openRoom(chair, false, "Lobby", "2468", "");
		signIn(3);
		host.type("EditTextConNum", chair);
		host.type("EditTextConPwd", "2468");
		assertTrue(host.click("ButtonJoin") instanceof MonitorActivity);
		assertEquals(ConnectionState.MULTICAST, ((GlobalData) host.app).connectionState);
		assertTrue(ShadowInteractionService.room(chair, false).members.containsKey(me));
		assertTrue(framesShown((MonitorActivity) host.top()));

		host.click("close");
		assertFalse(ShadowInteractionService.room(chair, false).members.containsKey(me));
	}
}
