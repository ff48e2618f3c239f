package com.dorrorel.android;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the Android system's tabs, where Robolectric differs from it: its own shadows of
 * TabActivity, TabHost and TabHost.TabSpec keep a tab list of their own (getTabHost() gives a new empty
 * TabHost, a tab's content intent is never started). These shadows replace them and implement nothing
 * (the TabActivity one is still a ShadowActivityGroup, whose current child Host keeps), so Android's
 * own code runs: the TabHost of the screen's layout, whose LocalActivityManager starts the tab screens
 * as a device does.
 */
public class ShadowTabHosting {
	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
