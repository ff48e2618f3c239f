package com.dorrorel.android.task;

/**
 * The state of a BackgroundTask: not started yet, running, or done.
 */
public enum TaskStatus {
	PENDING, RUNNING, FINISHED
}
