/*
 * Keeps one thread pool for the whole process, created when the holder class first loads on the
 * first getExecutor call. postTask submits work to it and drops the returned Future.
 */
package com.zalmevel.teams.imlib;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

	public static final String TAG = TaskExecutor.class.getSimpleName();

	private static class SingletonHolder {
		private static TaskExecutor sInstance = new TaskExecutor();
	}

	/**
	 * SynchronousQueue stores no tasks, so each submit needs an idle thread or a new one, up to
	 * 16. Beyond that the default policy throws RejectedExecutionException. Threads above the 8
	 * core ones exit after 60 idle seconds.
	 */
	private ExecutorService mCachedThreadPool = new ThreadPoolExecutor(8, 16, 60L,
			TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {

		@Override
		public Future<?> submit(Runnable task) {

			Log.v(TAG, "pool size: " + getPoolSize() + ", active count: " + getActiveCount() + ", queue size: " + getQueue().size());

			return super.submit(task);
		}
	};

	private TaskExecutor() {}

	public static ExecutorService getExecutor() {
		return SingletonHolder.sInstance.mCachedThreadPool;
	}

	public static void postTask(Runnable runnable) {
		// An exception thrown by the runnable is captured in the discarded Future, so it is never
		// reported.
		getExecutor().submit(runnable);
	}

}
