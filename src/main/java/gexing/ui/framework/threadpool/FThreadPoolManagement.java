/*
 * Runs background work on a fixed set of daemon threads that share one priority queue, then posts
 * each callback to the main looper. RegistrationTask only enqueues. FThreadPoolManagementInit must
 * run once before anything executes, and it also creates the main-thread handler that workers post
 * through. TaskNode sets the order: higher level first, then registration sequence.
 */
package gexing.ui.framework.threadpool;

import android.os.Handler;
import android.os.Looper;

import com.landedor.utils.DebugUtils;

import gexing.ui.framework.foundation.callback.FCallback;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.foundation.task.FTask;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程池管理：固定数量的工作线程从优先级队列取任务执行（等级高的先执行，同等级先进先出），
 * 任务结束后在主线程回调
 */
public class FThreadPoolManagement {
	/**
	 * At most four tasks run at once; a long task holds one worker until it returns.
	 */
	private static final int THREAD_COUNT = 4;
	private static FThreadPoolManagement instance;

	private final PriorityBlockingQueue<TaskNode> taskQueue = new PriorityBlockingQueue<TaskNode>();
	/**
	 * Gives each node a unique, increasing number, so tasks of equal level run in registration
	 * order, which a priority queue alone does not keep.
	 */
	private final AtomicLong sequence = new AtomicLong();
	private Handler mainHandler;
	/**
	 * Read and set only inside the synchronized init, so racing calls still start one set of
	 * threads.
	 */
	private boolean started = false;

	private FThreadPoolManagement() {
	}

	public static synchronized FThreadPoolManagement getInstance() {
		if (instance == null) {
			instance = new FThreadPoolManagement();
		}
		return instance;
	}

	/**
	 * Starts the worker threads; later calls do nothing. Tasks registered before this wait in the
	 * queue.
	 */
	public synchronized void FThreadPoolManagementInit() {
		if (started) {
			return;
		}
		started = true;
		mainHandler = new Handler(Looper.getMainLooper());
		for (int i = 0; i < THREAD_COUNT; i++) {
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					work();
				}
			}, "FThreadPool-" + i);
			// Daemon threads do not keep the process alive once the other threads end.
			worker.setDaemon(true);
			worker.start();
		}
	}

	/**
	 * Queues task at level (null counts as Moderate); call, if any, runs on the main thread after
	 * the task, even when the task threw.
	 */
	public void RegistrationTask(FTask task, FCallback call, FPriorityLevelEnum level) {
		if (task == null) {
			return;
		}
		int levelInt = FPriorityLevelEnum.GetPriorityLevelEnumInt(
				level == null ? FPriorityLevelEnum.Moderate : level);
		taskQueue.add(new TaskNode(task, call, levelInt, sequence.getAndIncrement()));
	}

	private void work() {
		while (true) {
			final TaskNode node;
			try {
				// take blocks while the queue is empty; an interrupt ends this worker for good.
				node = taskQueue.take();
			} catch (InterruptedException e) {
				return;
			}
			try {
				node.task.task();
			} catch (Exception e) {
				DebugUtils.exception(e);
			}
			if (node.call != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						node.call.call();
					}
				});
			}
		}
	}

	private static class TaskNode implements Comparable<TaskNode> {
		final FTask task;
		final FCallback call;
		final int level;
		final long order;

		TaskNode(FTask task, FCallback call, int level, long order) {
			this.task = task;
			this.call = call;
			this.level = level;
			this.order = order;
		}

		@Override
		public int compareTo(TaskNode other) {
			if (level != other.level) {
				// Inverted so the larger level sorts first: levels 3 and 1 put 3 ahead.
				return level > other.level ? -1 : 1;
			}
			// Compares instead of subtracting, so long values cannot overflow; 0 only for the same
			// sequence number.
			return order < other.order ? -1 : (order == other.order ? 0 : 1);
		}
	}
}
