/*
 * The two call directions, whose names are stored as text in the type column.
 */
package com.dorrorel.android.util;

public enum CallType {
	IN, OUT
}
