/*
 * Keeps a process-wide ordered list of Task objects, added at the end and read or removed by index
 * or by object.
 */
package com.landedor.manager;

import com.landedor.model.Task;

import java.util.ArrayList;

/** 此类只用作保存,管理任务 */
public class TaskManager {

	// 声明一个静态私有的类实例,通过单例模式修饰
	private static TaskManager instance = new TaskManager();
	private ArrayList<Task> allTask = new ArrayList<Task>();

	// 将构造函数修饰为private,禁止从外部建立该类的实例
	private TaskManager() {

	}

	public static TaskManager getInstance() {
		return instance;
	}

	/**
	 * Returns the list itself, so changes a caller makes alter the managed tasks.
	 */
	public ArrayList<Task> getTaskArray() {
		return allTask;
	}

	/** 获取需要管理的任务数 */
	public int getSize() {
		return allTask.size();
	}

	/** 根据索引返回任务对象 */
	public Task getTask(int index) {
		return allTask.get(index);
	}

	/** 往管理器中增加一个任务对象 */
	public void addTask(Task task) {
		allTask.add(task);
	}

	/** 移除任务*/
	public void removeTask(Task task) {
		allTask.remove(task);
	}
	/** 移除任务*/
	public Task removeTask(int index) {
		// Removes by position and shifts later tasks down; an index outside 0 to size-1 throws
		// IndexOutOfBoundsException.
		return allTask.remove(index);
	}
	
}
