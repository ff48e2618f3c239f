package com.dorrorel.android.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a thread of its own and hands its result to
 * onPostExecute on the main thread, or to onCancelled once cancelled.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
	private static Handler mainHandler;

	private volatile TaskStatus status = TaskStatus.PENDING;
	private volatile boolean cancelled = false;
	private Thread thread;

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled(Result result) {
	}

	public final TaskStatus getStatus() {
		return status;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		if (status == TaskStatus.FINISHED) {
			return false;
		}
		cancelled = true;
		if (mayInterruptIfRunning && thread != null) {
			thread.interrupt();
		}
		return true;
	}

	public final BackgroundTask<Params, Progress, Result> execute(final Params... params) {
		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("Cannot execute task: the task has already been executed");
		}
		status = TaskStatus.RUNNING;
		synchronized (BackgroundTask.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		thread = new Thread() {
			@Override
			public void run() {
				final Result result = cancelled ? null : doInBackground(params);
				mainHandler.post(new Runnable() {
					public void run() {
						finish(result);
					}
				});
			}
		};
		thread.start();
		return this;
	}

	private void finish(Result result) {
		if (cancelled) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}
}
