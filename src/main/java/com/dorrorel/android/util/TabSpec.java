/*
 * Pairs a tag with the activity class that a tab page starts under that tag.
 */
package com.dorrorel.android.util;

public class TabSpec {

	public final String tag;

	public final Class activityClass;

	public TabSpec(String tag, Class activityClass) {
		this.tag = tag;
		this.activityClass = activityClass;
	}

}
