package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Android system's sticky broadcasts, where Robolectric differs from it: the system
 * hands a new receiver the sticky intents that match it later, from the main looper (so a screen that
 * registers in onCreate gets them once its layout is there), not inside registerReceiver; and
 * removeStickyBroadcast removes the intent, so later receivers no longer get it.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowStickyContextImpl extends ShadowContextImpl {
	@RealObject
	Context context;

	@SuppressWarnings("unchecked")
	static Map<String, Intent> stickies() {
		Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		return (Map<String, Intent>) ReflectionHelpers.getField(instrumentation, "stickyIntents");
	}

	@Implementation
	@Override
	protected Intent registerReceiver(final BroadcastReceiver receiver, IntentFilter filter) {
		if (receiver == null) {
			return super.registerReceiver(receiver, filter);
		}
		Map<String, Intent> sticky = stickies();
		List<Intent> held = new ArrayList<Intent>();
		for (Iterator<Intent> it = sticky.values().iterator(); it.hasNext();) {
			Intent i = it.next();
			if (filter.matchAction(i.getAction())) {
				held.add(i);
				it.remove();
			}
		}
		super.registerReceiver(receiver, filter);
		for (final Intent i : held) {
			sticky.put(i.getAction(), i);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					for (ShadowApplication.Wrapper w : Shadow.<ShadowApplication>extract(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
						if (w.getBroadcastReceiver() == receiver) {
							receiver.onReceive(context, i);
							return;
						}
					}
				}
			});
		}
		return held.isEmpty() ? null : held.get(0);
	}

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
		return registerReceiver(receiver, filter); // Robolectric delivers alike whatever the export flags
	}

	@Implementation
	protected void removeStickyBroadcast(Intent intent) {
		Map<String, Intent> sticky = stickies();
		if (sticky.get(intent.getAction()) != null && sticky.get(intent.getAction()).filterEquals(intent)) {
			sticky.remove(intent.getAction());
		}
	}
}
