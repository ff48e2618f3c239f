package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Android system's part (the host that runs the app under Robolectric): it opens
 * the activities that are started and creates the services that are started, brings the screen below
 * back when the top one finishes, and lets the looper's time pass while the app and the engine
 * stand-in work. Used by StartRun and by the tests; it does nothing of the app's own.
 */
public class Host {
	public final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
	public final Application app = RuntimeEnvironment.getApplication();
	/** The activity intents that name no screen of the app: those the system hands to other apps (installer, browser, chooser). */
	public final List<Intent> outside = new ArrayList<Intent>();
	private final ShadowApplication shadowApp = Shadows.shadowOf(app);
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>(); // running
	private final Set<Intent.FilterComparison> forResult = new HashSet<Intent.FilterComparison>(); // started for a result

	/** Opens the manifest's launcher activity and runs until the app is quiet. */
	public Activity launch() {
		return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public Activity launch(Intent intent) {
		open(intent);
		return run();
	}

	/** Does the host's part until nothing moves for a while; returns the top screen. */
	public Activity run() {
		for (int step = 0, quiet = 0; step < 80 && quiet < 4; step++) {
			ShadowInteractionService.settle();
			boolean moved = false;
			Intent intent;
			while ((intent = shadowApp.getNextStartedService()) != null) {
				if (intent.getComponent() != null) {
					try {
						String name = intent.getComponent().getClassName();
						if (!services.containsKey(name)) { // a running service is not created again
							services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
						}
						services.get(name).withIntent(intent).startCommand(0, 1);
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
					moved = true;
				}
			}
			while ((intent = shadowApp.getNextStoppedService()) != null) {
				if (intent.getComponent() != null && services.containsKey(intent.getComponent().getClassName())) {
					services.remove(intent.getComponent().getClassName()).destroy();
					moved = true;
				}
			}
			List<Intent> started = new ArrayList<Intent>(); // the host gives the latest first
			while ((intent = shadowApp.getNextStartedActivity()) != null) {
				started.add(0, intent);
			}
			ShadowActivity.IntentForResult r;
			while (top() != null && (r = Shadows.shadowOf(top()).getNextStartedActivityForResult()) != null) {
				if (r.requestCode >= 0) {
					forResult.add(new Intent.FilterComparison(r.intent));
				}
			}
			for (Intent i : started) {
				moved |= !toFront(i) && open(i);
			}
			groups();
			for (int i = screens.size() - 1; i >= 0; i--) {
				if (screens.get(i).get().isFinishing()) {
					boolean wasTop = i == screens.size() - 1;
					Activity done = screens.remove(i).pause().stop().destroy().get();
					if (wasTop && !screens.isEmpty()) {
						ActivityController<? extends Activity> below = screens.get(screens.size() - 1).restart();
						if (forResult.remove(new Intent.FilterComparison(done.getIntent()))) { // onActivityResult before onResume
							Activity asker = below.get(); // a group's child asked through its group: Android answers the child
							if (asker instanceof android.app.ActivityGroup && ((android.app.ActivityGroup) asker).getCurrentActivity() != null) {
								asker = ((android.app.ActivityGroup) asker).getCurrentActivity();
							}
							Shadows.shadowOf(asker).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
									Shadows.shadowOf(done).getResultIntent());
						}
						below.resume();
					}
					moved = true;
				}
			}
			if (moved) {
				quiet = 0;
			} else {
				quiet++;
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			}
		}
		return top();
	}

	/** Android's part for an ActivityGroup that Robolectric lacks: a child's finish() finishes the group
	 * (Activity.finishFromChild), getCurrentActivity() is the local activity manager's current child, and a
	 * child's getParent() is its group. */
	private void groups() {
		for (ActivityController<? extends Activity> c : screens) {
			if (c.get() instanceof android.app.ActivityGroup) {
				android.app.ActivityGroup g = (android.app.ActivityGroup) c.get();
				((org.robolectric.shadows.ShadowActivityGroup) org.robolectric.shadow.api.Shadow.extract(g)).setCurrentActivity(g.getLocalActivityManager().getCurrentActivity());
				for (Object record : (List<?>) org.robolectric.util.ReflectionHelpers.getField(g.getLocalActivityManager(), "mActivityArray")) {
					Activity child = org.robolectric.util.ReflectionHelpers.getField(record, "activity");
					if (child != null && child.getParent() == null) {
						Shadows.shadowOf(child).setParent(g); // a device attaches a group's child to it (Activity.getParent())
					}
					if (child != null && child.isFinishing() && !g.isFinishing()) {
						g.finishFromChild(child);
					}
				}
			}
		}
	}

	/** Android's part: the launcher's intent with FLAG_ACTIVITY_NEW_TASK (a notification's "open the app") brings the
	 * app's running task to the front and opens nothing new. */
	private boolean toFront(Intent i) {
		return !screens.isEmpty() && (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && Intent.ACTION_MAIN.equals(i.getAction())
				&& i.hasCategory(Intent.CATEGORY_LAUNCHER);
	}

	private boolean open(Intent intent) {
		if (intent == null || intent.getComponent() == null) {
			if (intent != null) {
				outside.add(intent);
			}
			return false;
		}
		Class<? extends Activity> c;
		try {
			c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (!screens.isEmpty()) {
			screens.get(screens.size() - 1).pause().stop();
		}
		screens.add(Robolectric.buildActivity(c, intent).setup());
		return true;
	}

	public Activity top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	/** The view of the top screen (or of its dialog) with the id of this name, or null. */
	@SuppressWarnings("unchecked")
	public <T extends View> T view(String name) {
		Activity a = top();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		View v = id == 0 || a == null ? null : a.findViewById(id);
		if (v == null && id != 0 && a instanceof android.app.ActivityGroup && ((android.app.ActivityGroup) a).getCurrentActivity() != null) {
			v = ((android.app.ActivityGroup) a).getCurrentActivity().findViewById(id); // a tab screen's own window is a root of its own
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (v == null && id != 0 && d != null && d.isShowing()) {
			v = d.findViewById(id);
		}
		return (T) v;
	}

	/** Clicks the view of this id name on the top screen, then runs. */
	public Activity click(String name) {
		View v = view(name);
		if (v == null) {
			throw new AssertionError("no view " + name + " on " + top());
		}
		v.performClick();
		return run();
	}

	public void type(String name, String text) {
		TextView v = view(name);
		if (v == null) {
			throw new AssertionError("no view " + name + " on " + top());
		}
		v.setText(text);
	}

	/** The user's part on the first-run guide, if it shows: swipes to its last page and taps its close button. */
	public Activity passGuide() {
		if (top() instanceof GuideActivity) {
			android.support.v4.view.ViewPager pager = view("contentPager");
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			run();
			click("open");
		}
		return top();
	}

	/** The dialog that shows now, or null. */
	public static AlertDialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	/** Clicks a button (DialogInterface.BUTTON_*) of the dialog that shows, then runs. */
	public Activity answer(int which) {
		AlertDialog d = dialog();
		if (d == null) {
			throw new AssertionError("no dialog on " + top());
		}
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
		return run();
	}

	/** The texts that show on the top screen, one a line. */
	public String texts() {
		StringBuilder b = new StringBuilder();
		if (top() != null) {
			texts(top().getWindow().getDecorView(), b);
		}
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString().trim();
			if (text.length() > 0) {
				b.append(text).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}
}
