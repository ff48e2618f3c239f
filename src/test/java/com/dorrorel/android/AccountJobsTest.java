package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Profile, password, bindings, account query, recharge and pay, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private final Host host = new Host();
	private String me;

	private void signIn(String number, String password) {
		host.type("EditTextUserId", number);
		host.type("EditTextPassword", password);
		host.click("ButtonLogin");
	}

	private void start() {
		me = ShadowInteractionService.addAccount(null, "secret1", "alice");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		signIn(me, "secret1");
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

	private Activity page(String tag) {
		return ((ActivityGroup) host.top()).getLocalActivityManager().getActivity(tag);
	}

	/** Main menu -> Profile -> this item, which opens its page of the profile group. */
	private Activity profilePage(int item, String tag) {
		start();
		menu(R.string.TextViewProfile);
		menu(item);
		return page(tag);
	}

	private static void type(Activity page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private void click(Activity page, int id) {
		page.findViewById(id).performClick();
		host.run();
	}

	/** The app's message: the dialog's (closed with its button) or else the latest toast's. */
	private String message() {
		if (Host.dialog() != null) {
			String text = Shadows.shadowOf(Host.dialog()).getMessage().toString();
			host.answer(DialogInterface.BUTTON_POSITIVE);
			return text;
		}
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	private String text(int id) {
		return host.app.getString(id);
	}

	private AccountInfo account() {
		return ((GlobalData) host.app).account;
	}

	@Test
	public void profileReachesTheServerAndShowsAgain() {
		Activity page = profilePage(R.string.TextViewProfile, "Profile");
		assertEquals("alice", text(page, R.id.EditTextProfileName));
		type(page, R.id.EditTextProfileName, "Alice B");
		type(page, R.id.EditTextProfileCompany, "Acme");
		type(page, R.id.EditTextProfilePhone, "5550100");
		type(page, R.id.EditTextProfileEmail, "alice@mail.example");
		type(page, R.id.EditTextProfileMobile, "13800000001");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.ToastModifyProfileSuccessfully), message());
		assertEquals("Alice B", ShadowInteractionService.account(me).name);

		click(page, R.id.ButtonBack);
		menu(R.string.TextViewProfile);
		page = page("Profile");
		assertEquals("Alice B", text(page, R.id.EditTextProfileName));
		assertEquals("Acme", text(page, R.id.EditTextProfileCompany));
		assertEquals("5550100", text(page, R.id.EditTextProfilePhone));
		assertEquals("alice@mail.example", text(page, R.id.EditTextProfileEmail));
		assertEquals("13800000001", text(page, R.id.EditTextProfileMobile));
	}

	@Test
	public void profileWithABadEmailIsNotSent() {
		Activity page = profilePage(R.string.TextViewProfile, "Profile");
		type(page, R.id.EditTextProfileName, "Alice B");
		type(page, R.id.EditTextProfileEmail, "alice@");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.DialogMessageEmailInvalid), message());
		assertEquals("alice", ShadowInteractionService.account(me).name);
	}

	@Test
	public void changedPasswordSignsIn() {
		Activity page = profilePage(R.string.TextViewPasswordSettings, "ProfilePassword");
		type(page, R.id.EditTextProfileOldPassword, "secret1");
		type(page, R.id.EditTextProfileNewPassword, "secret2");
		type(page, R.id.EditTextProfileConfirmPassword, "secret2");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.ToastModifyProfileSuccessfully), message());

		click(page, R.id.ButtonBack);
		menu(R.string.ButtonBack);
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuQuit);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.launch(); // the saved password is the old one: the sign-in fails and the first screen opens
		assertNull(ShadowInteractionService.signedIn());
		host.click("ButtonLogin");
		signIn(me, "secret2");
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(me, ShadowInteractionService.signedIn());
	}

	@Test
	public void passwordRules() {
		Activity page = profilePage(R.string.TextViewPasswordSettings, "ProfilePassword");
		type(page, R.id.EditTextProfileOldPassword, "secret1");
		type(page, R.id.EditTextProfileNewPassword, "abc");
		type(page, R.id.EditTextProfileConfirmPassword, "abc");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.DialogMessageUserPwdEmpty), message());

		type(page, R.id.EditTextProfileNewPassword, "secret2");
		type(page, R.id.EditTextProfileConfirmPassword, "secret3");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.DialogMessagePasswordNotSame), message());

		type(page, R.id.EditTextProfileOldPassword, "wrong1");
		type(page, R.id.EditTextProfileConfirmPassword, "secret2");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.ToastModifyProfileFailed), message());
		assertEquals("secret1", ShadowInteractionService.account(me).password);
	}

	@Test
	public void bindMobileNumberIsListed() {
		Activity page = profilePage(R.string.TextViewAccountBinding, "Bind");
		type(page, R.id.EditTextPhone, "+8613800000002");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.DialogMessageBindSuccessfully), message());
		assertTrue(account().mobileAccounts.contains("86|13800000002"));
	}

	@Test
	public void bindingRules() {
		String other = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.account(other).bound.add(new String[] { "86|13800000003", "2" });
		Activity page = profilePage(R.string.TextViewAccountBinding, "Bind");
		type(page, R.id.EditTextPhone, "12");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.EditTextInvalidMobileNumber), message());

		type(page, R.id.EditTextPhone, "+8613800000003");
		click(page, R.id.ButtonOK);
		assertEquals(text(R.string.DialogMessageBindFailedBinded), message());
		assertTrue(account().mobileAccounts.isEmpty());
	}

	/** Nothing in the app opens BindEmailActivity: the test opens it over the main screen. */
	@Test
	public void bindEmailIsListed() {
		start();
		host.launch(new Intent(host.app, BindEmailActivity.class));
		host.type("email", "alice@");
		host.click("btnok");
		assertEquals(text(R.string.DialogMessageEmailInvalid), message());
		host.type("email", "alice@mail.example");
		host.click("btnok");
		assertEquals(text(R.string.DialogMessageBindSuccessfully), message());
		assertTrue(account().otherAccounts.contains("alice@mail.example"));
		host.type("email", "alice.b@my-mail.example");
		host.click("btnok");
		assertEquals(text(R.string.DialogMessageBindSuccessfully), message());
	}

	@Test
	public void accountQueryRechargeAndPay() {
		start();
		menu(R.string.ButtonAccountManagement);
		Activity page = page("Account");
		assertEquals(me, text(page, R.id.TextViewQueryAccount));
		assertEquals("alice", text(page, R.id.TextViewQueryNick));
		click(page, R.id.ButtonQueryRecharge);
		host.click("ButtonRechargeNext");
		host.click("ButtonRechargeNext");
		host.type("EditTextRechargeICard", "123456");
		host.type("EditTextRechargeICardPwd", "654321");
		host.click("ButtonRechargeNext");
		WebView web = host.view("webview");
		assertEquals("http://www.pay.example/ClientSearchMobile/Mobile/Default.aspx?vno=" + me + "&vflag=0",
				Shadows.shadowOf(web).getLastLoadedUrl());
		host.click("btnback");
	}
}
