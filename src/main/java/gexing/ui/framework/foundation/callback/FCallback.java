/*
 * A callback with no argument. FDataDownload uses one to run its success step after the task.
 */
package gexing.ui.framework.foundation.callback;

public  interface FCallback{
	public abstract void call();
}
