package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
	private boolean signedIn;
	private Activity entry;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication host = Shadows.shadowOf(app);
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (int step = 0, quiet = 0; step < 60 && quiet < 10; step++) {
			ShadowInteractionService.settle();
			boolean moved = false;
			Intent intent;
			while ((intent = host.getNextStartedService()) != null) {
				if (intent.getComponent() != null) {
					Class<? extends Service> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
					Robolectric.buildService(c, intent).create().startCommand(0, 1);
					moved = true;
				}
			}
			List<Intent> started = new ArrayList<Intent>(); // the host gives the latest first
			while ((intent = host.getNextStartedActivity()) != null) {
				started.add(0, intent);
			}
			for (Intent i : started) {
				moved |= open(i);
			}
			for (int i = screens.size() - 1; i >= 0; i--) {
				if (screens.get(i).get().isFinishing()) {
					screens.remove(i).pause().stop().destroy();
					if (i > 0 && i == screens.size()) {
						screens.get(i - 1).restart().resume();
					}
					moved = true;
				}
			}
			moved |= signIn();
			if (moved) {
				quiet = 0;
			} else {
				quiet++;
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			}
		}
		print();
	}

	private boolean open(Intent intent) throws ClassNotFoundException {
		if (intent == null || intent.getComponent() == null) {
			return false;
		}
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (!screens.isEmpty()) {
			screens.get(screens.size() - 1).pause().stop();
		}
		screens.add(Robolectric.buildActivity(c, intent).setup());
		return true;
	}

	/** Fills in a sign-in screen (user id, password, login button) once. */
	private boolean signIn() {
		if (signedIn || screens.isEmpty()) {
			return false;
		}
		Activity a = screens.get(screens.size() - 1).get();
		View user = find(a, "EditTextUserId"), password = find(a, "EditTextPassword"), login = find(a, "ButtonLogin");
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

	private static View find(Activity a, String name) {
		int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
		return id != 0 ? a.findViewById(id) : null;
	}

	private void print() {
		if (screens.isEmpty()) {
			System.out.println("No screen");
			return;
		}
		Activity a = screens.get(screens.size() - 1).get();
		System.out.println("Screen: " + a.getClass().getName());
		texts(a.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + Shadows.shadowOf(dialog).getTitle() + ": " + Shadows.shadowOf(dialog).getMessage());
		}
	}

	private static void texts(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString().trim();
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
