/*
 * Holds the task list parsed from the JSON key "task" together with a separate task_total_num
 * value. The count is stored as sent and is never checked against items.size().
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TaskList {
	/**
	 * The Java name is items, but the value is read from the key "task"; changing that annotation
	 * name stops the list from being parsed.
	 */
	private List<TaskListItem> items;
	private int task_total_num;
	@JSONCreator
	public TaskList(@JSONField(name="task") List<TaskListItem> items,
			@JSONField(name="task_total_num") int task_total_num) {
		this.items = items;
		this.task_total_num = task_total_num;
	}
	public List<TaskListItem> getItems() {
		return items;
	}
	public void setItems(List<TaskListItem> items) {
		this.items = items;
	}
	public int getTask_total_num() {
		return task_total_num;
	}
	public void setTask_total_num(int task_total_num) {
		this.task_total_num = task_total_num;
	}
	@Override
	public String toString() {
		return "TaskList [items=" + items + ", task_total_num="
				+ task_total_num + "]";
	}
	
}
