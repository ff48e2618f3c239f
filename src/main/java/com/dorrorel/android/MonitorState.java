package com.dorrorel.android;

/**
 * Monitor state flag.
 *
 */
public enum MonitorState {
	/**
	 * set monitor
	 */
	MONITOR,
	/**
	 * be monitored
	 */
	MONITORED,
}
