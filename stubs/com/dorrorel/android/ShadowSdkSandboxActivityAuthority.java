package com.dorrorel.android;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Android system's check, on launching an activity, whether the intent starts an SDK
 * sandbox activity. Android asks it with the system context, which Robolectric's ActivityThread lacks, so
 * the child screens that an ActivityGroup or TabActivity starts (LocalActivityManager) could not be
 * launched; an intent of this app is a sandbox one only with the sandbox action.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return intent != null && "android.app.sdksandbox.action.START_SANDBOXED_ACTIVITY".equals(intent.getAction());
	}
}
