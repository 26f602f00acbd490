/*
 * A unit of work that receives one argument of type V when it runs.
 */
package gexing.ui.framework.foundation.task;

public  interface FTaskTemplate<V>{
	public abstract void task(V v);
}
