/*
 * Adapts a Runnable to FTask. task() runs it on the calling thread and does nothing when the
 * Runnable is null.
 */
package gexing.ui.framework.foundation.task;

/**
 * 包装一个任务
 * 
 */
public class FTaskRunnable implements FTask{
	// 线程运行的任务
	private Runnable runnable;

	/**
	 * 构造函数
	 * 
	 * @param runnable
	 */
	public FTaskRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void task() {
		// 不为空的话执行任务
		if (runnable != null) {
			runnable.run();
		}

	}
}
