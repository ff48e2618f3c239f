package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start of the program under Robolectric, with the engine stand-in (not a test: run it with
 * -Dtest=StartRun). It launches the manifest's launcher activity and does the host's part: it creates
 * the services that are started, opens the activities that are started, lets the looper's time pass
 * while nothing else happens; when a sign-in screen asks, it signs in with an account of the stand-in
 * (-Dstart.user / -Dstart.password, or one the stand-in makes); with -Dstart.signin=true (or a
 * start.user) it also presses the first screen's sign-in button. Then it prints the texts of the screen
 * it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
	private boolean signedIn;
	private Activity entry;

	@Test
	public void start() {
		Host host = new Host();
		host.launch();
		if (Boolean.getBoolean("start.signin") || System.getProperty("start.user") != null) {
			host.passGuide();
		}
		while (signIn(host)) {
			host.run();
		}
		Activity a = host.top();
		System.out.println(a == null ? "No screen" : "Screen: " + a.getClass().getName() + "\n" + host.texts());
		AlertDialog dialog = Host.dialog();
		if (dialog != null) {
			System.out.println("Dialog: " + Shadows.shadowOf(dialog).getTitle() + ": " + Shadows.shadowOf(dialog).getMessage());
		}
	}

	/** Fills in a sign-in screen (user id, password, login button) once. */
	private boolean signIn(Host host) {
		Activity a = host.top();
		if (signedIn || a == null) {
			return false;
		}
		View user = host.view("EditTextUserId"), password = host.view("EditTextPassword"), login = host.view("ButtonLogin");
		String number = System.getProperty("start.user");
		if (login != null && login.isShown() && user == null && a != entry && (number != null || Boolean.getBoolean("start.signin"))) {
			entry = a;
			login.performClick();
			return true;
		}
		if (!(user instanceof EditText) || !(password instanceof EditText) || login == null) {
			return false;
		}
		String pwd = System.getProperty("start.password", "123456");
		if (number == null || ShadowInteractionService.account(number) == null) {
			number = ShadowInteractionService.addAccount(number, pwd, "demo");
		}
		System.out.println("Signing in as " + number);
		((EditText) user).setText(number);
		((EditText) password).setText(pwd);
		login.performClick();
		signedIn = true;
		return true;
	}
}
