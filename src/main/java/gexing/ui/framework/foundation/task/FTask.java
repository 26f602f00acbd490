/*
 * A unit of work with no input. FDataDownload submits one to the thread pool.
 */
package gexing.ui.framework.foundation.task;

public  interface FTask{
	public abstract void task();
}
