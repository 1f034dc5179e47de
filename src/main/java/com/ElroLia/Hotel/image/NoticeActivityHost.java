package com.ElroLia.Hotel.image;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background task of the image classes. runInBackground runs on a small shared pool; its result
 * comes back on the main thread through applyResult, or through onLoadFinished when the task was
 * cancelled before the result arrived.
 */
public abstract class NoticeActivityHost {
	private static final String TAG = "NoticeActivityHost";
	private static final int POOL_SIZE = 3;
	private static final AtomicInteger threadCount = new AtomicInteger();
	private static final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "image-task-" + threadCount.incrementAndGet());
					t.setDaemon(true);
					t.setPriority(Thread.NORM_PRIORITY - 1);
					return t;
				}
			});

	private final AtomicBoolean started = new AtomicBoolean();
	private volatile boolean cancelled;
	private volatile Thread worker;

	protected NoticeActivityHost() {
	}

	/** Runs on a worker thread with the parameters given to execute. */
	protected abstract Object runInBackground(Object... params);

	/** Runs on the main thread with the result, unless the task was cancelled. */
	protected void applyResult(Object result) {
	}

	/** Runs on the main thread instead of applyResult when the task was cancelled. */
	protected void onLoadFinished(Object result) {
	}

	/** Starts the task once; a second call throws IllegalStateException. */
	public final NoticeActivityHost execute(final Object... params) {
		if (!started.compareAndSet(false, true)) {
			throw new IllegalStateException("task already started");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				worker = Thread.currentThread();
				try {
					if (!cancelled) {
						result = runInBackground(params);
					}
				} catch (RuntimeException e) {
					Log.w(TAG, "background work failed", e);
				} finally {
					synchronized (NoticeActivityHost.this) {
						worker = null;
						// An interrupt from cancel must not reach the next task on this thread.
						Thread.interrupted();
					}
				}
				deliver(result);
			}
		});
		return this;
	}

	private void deliver(final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					onLoadFinished(result);
				} else {
					applyResult(result);
				}
			}
		});
	}

	/**
	 * Marks the task cancelled; with mayInterruptIfRunning a running worker is interrupted. A
	 * cancelled task still reports once, through onLoadFinished.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		boolean wasCancelled = cancelled;
		cancelled = true;
		synchronized (this) {
			Thread t = worker;
			if (mayInterruptIfRunning && t != null) {
				t.interrupt();
			}
		}
		return !wasCancelled;
	}

	public final boolean isCancelled() {
		return cancelled;
	}
}
