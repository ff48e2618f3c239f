package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The service takes the login broadcast and answers through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InteractionServiceLoginTest {
	private final List<Intent> replies = new ArrayList<Intent>();
	private Context app;

	@Before
	public void startService() {
		app = RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter("com.dorrorel.android.phonecall.msg.login.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.register.reply");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				replies.add(intent);
			}
		}, filter);
		Robolectric.setupService(InteractionService.class);
		ShadowInteractionService.settle();
	}

	private Intent send(Intent intent) {
		replies.clear();
		app.sendBroadcast(intent);
		ShadowInteractionService.settle();
		assertEquals(1, replies.size());
		return replies.get(0);
	}

	private Intent login(String userId, String password) {
		return send(new Intent("com.dorrorel.android.phonecall.msg.login").putExtra("userId", userId)
				.putExtra("userPwd", password).putExtra("network", 1));
	}

	@Test
	public void registeredAccountSignsIn() {
		Intent registered = send(new Intent("com.dorrorel.android.phonecall.msg.register").putExtra("Name", "alice")
				.putExtra("Password", "secret1").putExtra("Email", ""));
		assertEquals(503, registered.getIntExtra("result", 0));
		String number = registered.getStringExtra("Tv2tel");
		assertNotNull(number);

		Intent reply = login(number, "secret1");
		assertEquals(50014, reply.getIntExtra("result", 0));
		assertEquals(number, ShadowInteractionService.signedIn());
	}

	@Test
	public void wrongPasswordGetsTheErrorReply() {
		String number = ShadowInteractionService.addAccount(null, "secret1", "bob");
		assertEquals(558, login(number, "secret2").getIntExtra("result", 0));
		assertNull(ShadowInteractionService.signedIn());
		assertEquals(557, login("12345", "secret1").getIntExtra("result", 0));
	}
}
