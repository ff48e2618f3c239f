package com.dorrorel.android.util;

/**
 * A callback with no arguments and no result, held by each ActionItem.
 */
public interface Action {

	void execute();
}
