/*
 * Describes one task that fastjson parses from seven keys, plus an Android Bitmap that no key
 * supplies and that stays null until setBitmap is called. Each field has a getter and setter;
 * toString includes the bitmap's own string form but leaves out task_check.
 */
package com.landedor.kj.model;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TaskListItem implements Serializable {
	private String task_content;
	/**
	 * Read from the key "task_name", not "name"; the getter and setter keep the short Java name.
	 */
	private String name;
	private int task_id;
	private String jiangzhang_name;
	private int task_type;
	private String jiangzhang_pic;
	/**
	 * This is not a constructor parameter, so every parsed item starts with null here, and any
	 * code that draws the item must check for null first.
	 */
	private Bitmap bitmap;
	/**
	 * Arrives as a String, not a boolean or int, so callers have to compare its text.
	 */
	private String task_check;
	@JSONCreator
	public TaskListItem(
			@JSONField(name="task_content") String task_content,
			@JSONField(name="task_name") String name,
			@JSONField(name="task_id") int task_id,
			@JSONField(name="jiangzhang_name") String jiangzhang_name,
			@JSONField(name="task_type") int task_type,
			@JSONField(name="jiangzhang_pic") String jiangzhang_pic,
			@JSONField(name="task_check") String task_check) {
		this.task_content = task_content;
		this.name = name;
		this.task_id = task_id;
		this.jiangzhang_name = jiangzhang_name;
		this.task_type = task_type;
		this.jiangzhang_pic = jiangzhang_pic;
		this.task_check = task_check;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getTask_content() {
		return task_content;
	}
	public void setTask_content(String task_content) {
		this.task_content = task_content;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTask_id() {
		return task_id;
	}
	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}
	public String getJiangzhang_name() {
		return jiangzhang_name;
	}
	public void setJiangzhang_name(String jiangzhang_name) {
		this.jiangzhang_name = jiangzhang_name;
	}
	public int getTask_type() {
		return task_type;
	}
	public void setTask_type(int task_type) {
		this.task_type = task_type;
	}
	public String getJiangzhang_pic() {
		return jiangzhang_pic;
	}
	public void setJiangzhang_pic(String jiangzhang_pic) {
		this.jiangzhang_pic = jiangzhang_pic;
	}
	public String getTask_check() {
		return task_check;
	}
	public void setTask_check(String task_check) {
		this.task_check = task_check;
	}
	@Override
	public String toString() {
		return "TaskListItem [task_content=" + task_content + ", name=" + name
				+ ", task_id=" + task_id + ", jiangzhang_name="
				+ jiangzhang_name + ", task_type=" + task_type
				+ ", jiangzhang_pic=" + jiangzhang_pic + ", bitmap=" + bitmap
				+ "]";
	}
	
}
