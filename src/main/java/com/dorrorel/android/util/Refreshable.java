/*
 * Callback for objects that can reload or redraw their content on request.
 */
package com.dorrorel.android.util;

public interface Refreshable {
	public void refresh();
}
