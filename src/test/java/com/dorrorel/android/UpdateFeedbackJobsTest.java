package com.dorrorel.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

/** Check for an update and download it, and send feedback, from the program's start (AppServer plays the web servers). */
@RunWith(RobolectricTestRunner.class)
public class UpdateFeedbackJobsTest {
	private final Host host = new Host();
	private AppServer server;
	private String me;

	@Before
	public void startServer() throws Exception {
		server = new AppServer().start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its SD card
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void signIn() {
		me = ShadowInteractionService.addAccount(null, "secret1", "alice");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		host.click("ButtonLogin");
	}

	/** Runs until the condition holds (the app's worker threads reach the servers meanwhile). */
	private void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 50 && !done.call(); i++) {
			Thread.sleep(100);
			host.run();
		}
		assertTrue(done.call());
	}

	private void awaitStatus(final int text) throws Exception {
		await(() -> host.app.getString(text).equals(((TextView) host.view("TextViewStatus")).getText().toString()));
	}

	/** Menu -> Settings -> Check for update. */
	private void checkUpdate() {
		signIn();
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuSettings);
		host.run();
		ListView third = host.view("list3");
		for (int i = 0; i < third.getAdapter().getCount(); i++) {
			if (((SettingItem) third.getAdapter().getItem(i)).getIconResId() == R.string.TextViewCheckUpdate) {
				third.performItemClick(null, i, i);
			}
		}
		host.run();
		assertEquals(CheckUpdateActivity.class, host.top().getClass());
	}

	@Test
	public void anUpdateIsFoundDownloadedAndInstalled() throws Exception {
		byte[] apk = "PK new version".getBytes();
		server.offer(2, apk);
		checkUpdate();
		awaitStatus(R.string.DialogMessageConfirmDownload);
		host.click("CheckBoxAutoUpdate");
		host.click("ButtonUpdate");
		assertEquals(UpdateActivity.class, host.top().getClass());
		await(() -> Host.dialog() != null);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		awaitStatus(R.string.TextViewUpdateFinished);

		UpdateActivity update = (UpdateActivity) host.top();
		assertArrayEquals(apk, Files.readAllBytes(update.apkFile.toPath()));
		Intent install = host.outside.get(host.outside.size() - 1);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(update.apkFile.getPath(), install.getData().getPath());
		assertTrue(SettingsJobsTest.nextStart(host.app).autoUpdate);
	}

	@Test
	public void noToTheDownloadShowsItFailedAndInstallsNothing() throws Exception {
		server.offer(2, "PK new version".getBytes());
		checkUpdate();
		awaitStatus(R.string.DialogMessageConfirmDownload);
		host.click("ButtonUpdate");
		await(() -> Host.dialog() != null);
		int leftBefore = host.outside.size();
		host.answer(DialogInterface.BUTTON_NEGATIVE); // "download the update?" No
		awaitStatus(R.string.TextViewUpdateFailed);
		assertEquals(View.VISIBLE, host.view("ButtonClose").getVisibility());
		assertEquals(View.GONE, host.view("ButtonUpdate").getVisibility());
		Thread.sleep(300);
		host.run();
		assertEquals(leftBefore, host.outside.size()); // no installer opened
	}

	@Test
	public void noUpdateAndAFailedDownloadEndInTheAppsMessages() throws Exception {
		checkUpdate();
		awaitStatus(R.string.TextViewUpdateNewest);
		assertEquals(View.GONE, host.view("ButtonUpdate").getVisibility());

		server.offer(2, null); // version.txt names a package that cannot be had
		host.click("ButtonRetry");
		awaitStatus(R.string.DialogMessageConfirmDownload);
		host.click("ButtonUpdate");
		awaitStatus(R.string.TextViewUpdateFailed);
		assertEquals(View.VISIBLE, host.view("ButtonClose").getVisibility());
	}

	/** Menu -> Feedback -> the first kind of problem: the dialog to write it in. */
	private Button feedbackDialog() {
		signIn();
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuFeedback);
		host.run();
		AdapterView<?> kinds = host.view("GridViewType");
		kinds.performItemClick(null, 0, 0);
		host.run();
		return Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void feedbackIsSent() throws Exception {
		feedbackDialog();
		host.type("EditTextContent", "The picture freezes");
		assertEquals("19/200", ((TextView) host.view("TextViewCount")).getText().toString());
		host.answer(DialogInterface.BUTTON_POSITIVE);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(host.app.getString(R.string.TextViewFeedbackSuccess), ShadowToast.getTextOfLatestToast());
		Map<String, String> record = server.feedback.get(0);
		assertEquals(me, record.get("sTelNum"));
		assertEquals("视频电话:The picture freezes", record.get("sQuestion"));
	}

	@Test
	public void emptyFeedbackCannotBeSentAndAFailedSendSaysSo() throws Exception {
		Button send = feedbackDialog();
		assertFalse(send.isEnabled());
		host.type("EditTextContent", "Bad");
		assertFalse(send.isEnabled());
		host.type("EditTextContent", "Bad picture");
		assertTrue(send.isEnabled());
		server.stop();
		host.answer(DialogInterface.BUTTON_POSITIVE);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(host.app.getString(R.string.TextViewFeedbackFailed), ShadowToast.getTextOfLatestToast());
	}
}
