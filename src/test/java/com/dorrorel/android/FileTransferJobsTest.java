package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Sending a file (accepted, refused) and receiving one (accept, reject, cancelled). */
@RunWith(RobolectricTestRunner.class)
public class FileTransferJobsTest {
	final Host host = new Host();
	String me, peer;

	@Before
	public void signIn() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		peer = ShadowInteractionService.addAccount(null, "secret2", "peer");
		ShadowInteractionService.account(peer).online = true;
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		host.click("ButtonLogin");
	}

	String dialogMessage() {
		return String.valueOf(Shadows.shadowOf(Host.dialog()).getMessage());
	}

	/** Files menu: the peer's number, a file picked in the file browser, Send. */
	FileTransferActivity send() throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("some notes".getBytes());
		out.close();
		AdapterView<?> menu = host.view("gridview");
		menu.performItemClick(null, 3, 3); // Files
		host.run();
		host.type("EditTextVsir", peer);
		host.click("ImageButtonFile");
		AdapterView<?> files = host.view("files");
		int i = 0;
		while (!file.equals(files.getItemAtPosition(i))) {
			i++;
		}
		files.performItemClick(null, i, i);
		host.run();
		assertEquals(file.getAbsolutePath(), host.<TextView>view("EditTextFile").getText().toString());
		return (FileTransferActivity) host.click("ButtonSend");
	}

	@Test
	public void sentFileIsAcceptedAndRunsToTheEnd() throws IOException {
		FileTransferActivity transfer = send();
		assertTrue(host.texts().contains(peer + "\n" + Environment.getExternalStorageDirectory() + "/notes.txt\n"));
		ShadowInteractionService.answerFile(true);
		host.run();
		assertEquals(peer, ShadowInteractionService.receivedFiles().get(0)[0]);
		ProgressBar progress = transfer.progressBar;
		assertEquals(progress.getMax(), progress.getProgress());
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void sentFileIsRefused() throws IOException {
		send();
		ShadowInteractionService.answerFile(false);
		host.run();
		assertEquals(host.app.getString(R.string.TextViewFileCanceled), dialogMessage());
		assertTrue(ShadowInteractionService.receivedFiles().isEmpty());
	}

	@Test
	public void offeredFileIsAcceptedAndSaved() throws IOException {
		ShadowInteractionService.offerFile(peer, "photo.txt", "a picture".getBytes());
		host.run();
		assertTrue(host.top() instanceof FileComeActivity);
		host.click("ButtonAccept");
		assertTrue(host.top() instanceof FileTransferActivity);
		ShadowInteractionService.finishFile();
		host.run();
		File saved = new File(Environment.getExternalStorageDirectory(), "VSir/" + me + "/FileRcv/photo.txt");
		assertEquals("a picture", new String(Files.readAllBytes(saved.toPath())));
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void offeredFileIsRejectedOrCancelled() {
		ShadowInteractionService.offerFile(peer, "photo.txt", "a picture".getBytes());
		host.run();
		assertTrue(host.click("ButtonReject") instanceof MainActivity);

		ShadowInteractionService.offerFile(peer, "song.txt", "la la".getBytes());
		host.run();
		ShadowInteractionService.cancelFile();
		host.run();
		assertTrue(host.top() instanceof FileComeActivity);
		assertEquals(host.app.getString(R.string.TextViewFileCanceled), dialogMessage());
		assertTrue(host.answer(DialogInterface.BUTTON_NEGATIVE) instanceof MainActivity);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "VSir").exists());
	}

	@Test
	public void fileSendNeedsANumberAndAFile() {
		AdapterView<?> menu = host.view("gridview");
		menu.performItemClick(null, 3, 3);
		host.run();
		host.click("ButtonSend");
		assertEquals(host.app.getString(R.string.DialogMessageNumEmpty), dialogMessage());
		host.type("EditTextVsir", peer);
		host.type("EditTextFile", "/nowhere/x.txt");
		host.click("ButtonSend");
		assertEquals("\u6587\u4EF6/nowhere/x.txt\u4E0D\u5B58\u5728", ShadowToast.getTextOfLatestToast()); // "file ... does not exist"
		assertTrue(host.top() instanceof FileSendActivity);
	}
}
