package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSmsManager;

/** First run, register and sign in, from the program's start, with the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
	private final Host host = new Host();

	private String message() {
		AlertDialog d = Host.dialog();
		assertNotNull("no dialog on " + host.top(), d);
		String text = Shadows.shadowOf(d).getMessage().toString();
		host.answer(d.getButton(DialogInterface.BUTTON_POSITIVE).isShown() ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL);
		return text;
	}

	private String text(int id) {
		return host.app.getString(id);
	}

	private void signIn(String number, String password) {
		host.type("EditTextUserId", number);
		host.type("EditTextPassword", password);
		host.click("ButtonLogin");
	}

	@Test
	public void firstRunOpensTheFirstScreenAndTheGuide() {
		assertTrue(host.launch() instanceof GuideActivity);
		assertFalse(host.view("open").isShown()); // the guide closes from its last page
		assertTrue(host.passGuide() instanceof FirstActivity);
		assertTrue(host.view("ButtonLogin").isShown());
		assertTrue(host.view("ButtonRegister").isShown());
		assertNull(ShadowInteractionService.signedIn());
	}

	@Test
	public void registerSignsInWithTheNewNumber() {
		host.launch();
		host.passGuide();
		host.click("ButtonRegister");
		RegisterActivity register = (RegisterActivity) host.top();
		host.type("EditTextRegName", "alice");
		host.type("EditTextRegPwd", "secret1");
		host.type("EditTextRegConfPwd", "secret1");
		host.type("EditTextRegValCode", register.valCode);
		host.click("ButtonRegSubmit");

		String number = ShadowInteractionService.signedIn();
		assertEquals("alice", ShadowInteractionService.account(number).name);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(number, ((TextView) host.view("TextViewTV2TEL")).getText().toString());
	}

	@Test
	public void registerFormGetsTheAppsMessages() {
		ShadowInteractionService.addAccount(null, "secret1", "bob");
		host.launch();
		host.passGuide();
		host.click("ButtonRegister");
		RegisterActivity register = (RegisterActivity) host.top();
		host.type("EditTextRegValCode", "x");
		host.click("ButtonRegSubmit");
		assertEquals(text(R.string.DialogWrong), message());

		host.type("EditTextRegValCode", register.valCode);
		host.click("ButtonRegSubmit");
		assertEquals(text(R.string.DialogMessageUserIdEmpty), message());

		host.type("EditTextRegName", "bob");
		host.type("EditTextRegPwd", "secret1");
		host.type("EditTextRegConfPwd", "secret2");
		host.type("EditTextRegValCode", register.valCode);
		host.click("ButtonRegSubmit");
		assertEquals(text(R.string.DialogMessagePasswordNotSame), message());

		host.type("EditTextRegConfPwd", "secret1");
		host.type("EditTextRegValCode", register.valCode);
		host.click("ButtonRegSubmit");
		assertEquals(text(R.string.DialogMessageUnknownError), message()); // the name is taken
		assertTrue(host.top() instanceof RegisterActivity);
	}

	/** Sign in once, quit, start again: GlobalData loads the saved account and StartActivity opens the main screen. */
	@Test
	public void signInOpensMainAndIsRememberedAtTheNextStart() {
		String number = ShadowInteractionService.addAccount(null, "secret1", "carol");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		assertTrue(host.view("ButtonLogin").getGlobalVisibleRect(new Rect())); // the form lies on the screen, below the logo
		host.click("CheckBoxRemPwd");
		signIn(number, "secret1");
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(number, ShadowInteractionService.signedIn());

		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuQuit);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(ShadowInteractionService.signedIn());
		assertTrue(Shadows.shadowOf(host.app.getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI).isEmpty()); // the stopped service watches nothing
		assertTrue(Shadows.shadowOf(host.app.getContentResolver()).getContentObservers(ContactsContract.CommonDataKinds.Phone.CONTENT_URI).isEmpty());

		host.launch();
		host.passGuide();
		assertEquals(number, ((GlobalData) host.app).userId);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(number, ShadowInteractionService.signedIn());
	}

	@Test
	public void signInErrorsGetTheAppsMessages() {
		String number = ShadowInteractionService.addAccount(null, "secret1", "dave");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		signIn("12", "secret1");
		assertEquals(text(R.string.DialogMessageUserIdEmpty), message());
		signIn(number, "abc");
		assertEquals(text(R.string.DialogMessageUserPwdEmpty), message());
		signIn(number, "secret2");
		assertEquals(text(R.string.DialogMessageNumPassUnmatch), message());
		signIn("8999999999", "secret1");
		assertEquals(text(R.string.DialogMessageNumUnexist), message());
		assertTrue(host.top() instanceof LoginActivity);
		assertNull(ShadowInteractionService.signedIn());
	}

	/** LoginCtActivity: the account and password come from the operator's text message in the inbox. */
	@Test
	public void smsSignInUsesTheOperatorsMessage() {
		SmsInbox.install();
		String number = ShadowInteractionService.addAccount(null, PhoneUtils.rearrangeDigits("135246"), "erin");
		SmsInbox.receive("10622162802", "Your account " + number + " password 135246");
		host.launch();
		host.passGuide();
		host.launch(new Intent(host.app, LoginCtActivity.class));
		host.type("EditTextUserId", "8000000999");
		host.click("ButtonLogin");
		assertNull(ShadowInteractionService.signedIn()); // no message for that number
		host.type("EditTextUserId", number);
		host.click("ButtonLogin");
		assertEquals(number, ShadowInteractionService.signedIn());
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(number, ((GlobalData) host.app).ctNumber);
	}

	/** LoginViboActivity: the operator's message gives the account; a text to one's own number proves the phone. */
	@Test
	public void viboSignInConfirmsTheMobileNumberByText() {
		SmsInbox.install();
		Shadows.shadowOf(host.app.getSystemService(TelephonyManager.class)).setSubscriberId("466970000000001");
		String number = ShadowInteractionService.addAccount(null, PhoneUtils.rearrangeDigits("a1b2c3"), "fay");
		SmsInbox.receive("+886900000000", "啟用號碼8000000001,x9y8z7,歡迎使用,下載地址 http://app.example/"); // an older one
		SmsInbox.receive("+886900000000", "啟用號碼" + number + ",a1b2c3,歡迎使用,下載地址 http://app.example/");
		host.launch();
		host.passGuide();
		host.launch(new Intent(host.app, LoginViboActivity.class));
		host.type("EditTextNumber", "912345678");
		assertTrue(!host.view("ButtonOk").isEnabled());
		((CheckBox) host.view("CheckBoxLicence")).setChecked(true);
		host.click("ButtonOk");
		host.answer(DialogInterface.BUTTON_POSITIVE);

		ShadowSmsManager.TextSmsParams sent = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+886-912345678", sent.getDestinationAddress());
		SmsInbox.receive(sent.getDestinationAddress(), sent.getText());
		org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		host.run();
		assertEquals(number, ShadowInteractionService.signedIn());
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void simpleSignInOpensTheSimpleMainScreen() {
		String number = ShadowInteractionService.addAccount(null, "secret1", "gus");
		host.launch();
		host.passGuide();
		host.launch(new Intent(host.app, SimpleLoginActivity.class));
		host.click("ButtonServer1");
		host.type("EditTextPassword", "secret1");
		host.type("EditTextUserId", number);
		host.click("ButtonLogin");
		assertEquals(number, ShadowInteractionService.signedIn());
		assertTrue(host.top() instanceof SimpleMainActivity);
	}
}
