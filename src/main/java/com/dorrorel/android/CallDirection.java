package com.dorrorel.android;

/**
 * Direction of a call.
 *
 */
public enum CallDirection {
	/**
	 * incoming call
	 */
	INCOMING,

	/**
	 * outgoing call
	 */
	OUTGOING
}
