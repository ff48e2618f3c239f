/*
 * A callback with no arguments and no result, held by each SettingItem.
 */
package com.dorrorel.android.util;

public interface SettingAction {

	void perform();
}
